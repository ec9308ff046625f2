/*
 * TextView base that keeps its Context and a visibility constant, View.GONE until set, and whose
 * getExtendData formats raw data through DDExtendFieldValueUtils using the field bean's type and
 * date format.
 */
package com.alsavo.ui.extend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alsavo.commons.config.DDExtendFeild;

public class DDExtendTextViewBase  extends TextView{
	protected Context mContext;
	protected int GONE_INVISIABLE=View.GONE;
	
	public DDExtendTextViewBase(Context context) {
		super(context);
		mContext=context;
	}
	
	public void setEmptyGoneOrInvisiable(int gi){
		this.GONE_INVISIABLE=gi;
	}
	
	public int getEmptyGoneOrInvisiable(){
		return GONE_INVISIABLE;
	}
	
	public String getExtendData (DDExtendFeild textbean, String data){
		return	DDExtendFieldValueUtils.getValue(data, textbean.type, textbean.dateFormat);
	}
}
