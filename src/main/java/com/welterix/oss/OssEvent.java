/*
 * Reads the stored OSS "Expiration" value from shared settings and calls LoadOss whether or not
 * that value is present.
 */
package com.welterix.oss;

import android.content.Context;

import com.welterix.utils.SharedUtils;

public class OssEvent {
	private Context context;
	public OssEvent(Context ctx){
		this.context=ctx;
	}

	public void loadOssEvent(){
		String otime = SharedUtils.getShared("oss","Expiration",context);
		if(otime !=null){
			LoadOss();
		}else{
			LoadOss();
		}
	}
	private void LoadOss(){
	}
	private void LoadOssEvent(String string){

	}
}
