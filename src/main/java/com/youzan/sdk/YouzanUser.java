/*
 * A plain holder of the user's profile as strings, each with a getter and a setter. Nothing is
 * checked, trimmed or defaulted, so a field that is never set stays null and is passed on as null.
 */
package com.youzan.sdk;

/**
 * The app's user, as UserRegistrar registers it with the union site.
 */
public class YouzanUser {

    private String userId;
    private String userName;
    private String telephone;
    private String avatar;
    private String gender;
    private String nickName;
    /**
     * Stored as free text; the class defines no allowed values for it.
     */
    private String customerType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
