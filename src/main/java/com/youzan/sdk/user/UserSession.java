/*
 * Holds the current user in a process-wide singleton. The holder-class idiom creates it lazily,
 * and the JVM creates it once, on the first getInstance call. The user starts as null.
 */
package com.youzan.sdk.user;

import com.youzan.sdk.YouzanUser;

public class UserSession {

    private YouzanUser user;

    public static UserSession getInstance() {
        return InstanceHolder.instance;
    }

    public YouzanUser getUser() {
        return user;
    }

    public void setUser(YouzanUser user) {
        this.user = user;
    }

    private static class InstanceHolder {
        private static final UserSession instance = new UserSession();
    }

}
