/*
 * Gives Lua static entry points and turns most of them into an android.os.Message sent to
 * GameBase.handler. Each sending method sets its own what code and copies most arguments into a
 * Bundle under fixed keys that the receiver reads. A call returns as soon as the message is
 * queued. Where a luaFunctionId is passed, it is only carried in the bundle; this class neither
 * calls nor releases it. getMac and getSystemInfo instead return a DeviceInfo value directly, and
 * lineLogin and lineLogout do nothing.
 */
package main.org.cocos2dx.lua;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import sdk.support.util.common.DeviceInfo;

/**
 * The class has no fields. GameBase.handler must be set before any sending method runs, or the
 * call throws NullPointerException.
 */
public class LuaCall {		
		
	//从相册或者相机获取头像
	public static void pickImage(String url,int uid, int type,int luaFunctionId ) {	  	 	       
	       // The image request goes out as what 1, carrying the URL, uid, type and the Lua
	       // callback id.
	       Log.i("lua "+"LuaCall", "pickImage");
	       // A Bundle lets several typed values ride on one Message. The receiver reads them back
	       // by these exact key names, so renaming a key here breaks the lookup there.
	       Bundle bundle = new Bundle();
	       bundle.putInt("luaFunctionId", luaFunctionId);
	       bundle.putString("url", url);
	       bundle.putInt("uid", uid);
	       bundle.putInt("type", type);
	       Message message = new Message();
	       message.what = 1;      
	       message.setData(bundle);
	       GameBase.handler.sendMessage(message);	       	       
	}
	public static void vibrate(int time) {	  	 	       
	       Log.i("lua "+"LuaCall", "vibrate");
	       Message message = new Message();
	       message.what = 2;      
	       GameBase.handler.sendMessage(message);	       	       
	}
	public static void buyGoods( String order_id,String payload,int luaFunctionId) {	  	 	       
	       Log.i("lua "+"LuaCall", "buyGas");
	       Message message = new Message();
	       message.what = 3;      
	       
	        // The order id and payload are passed as given, with no check for null or empty
	        // strings.
	        Bundle bundle = new Bundle();
		    bundle.putInt("luaFunctionId", luaFunctionId);
		    bundle.putString("order_id", order_id);	
		    bundle.putString("payload", payload);	
		    message.setData(bundle);     
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static void lookAdmob(int luaFunctionId) {	   
		Message message = new Message();
		message.what = 4;      
			    
	    // Only the callback id is sent. The same single-key bundle recurs in facebookLogin,
	    // getUUid, getPassword, getMTAMid and others below.
	    Bundle bundle = new Bundle();
	    bundle.putInt("luaFunctionId", luaFunctionId);	        
	    message.setData(bundle);
        GameBase.handler.sendMessage(message);
	       
	}
	
	public static void facebookLogin(int luaFunctionId) {	
				
		Message message = new Message();
	    message.what = 5;      
			    
	    Bundle bundle = new Bundle();
	    bundle.putInt("luaFunctionId", luaFunctionId);	        
	    message.setData(bundle);	   
        GameBase.handler.sendMessage(message);		
	}
	
	/**
	 * The body is empty: Lua can call it, but no message is sent.
	 */
	public static void lineLogin(int luaFunctionId) {}
	
	public static void facebookLogout() {	
		Message message = new Message();
	    // No bundle is attached; what 6 alone carries the request.
	    message.what = 6;      
	    GameBase.handler.sendMessage(message);		
	}
	
	public static void lineLogout() {}
	
	public static void getUUid(int luaFunctionId){
		Log.i("lua "+"LuaCall", "getUUid");
		Message message = new Message();
		message.what = 7;      
				    
		Bundle bundle = new Bundle();
		bundle.putInt("luaFunctionId", luaFunctionId);	        
		message.setData(bundle);
		GameBase.handler.sendMessage(message);		
	}	
	
	public static void getPassword(int luaFunctionId){
		Log.i("lua "+"LuaCall", "getPassword");
		Message message = new Message();
		message.what = 8;      
				    
		Bundle bundle = new Bundle();
		bundle.putInt("luaFunctionId", luaFunctionId);	        
		message.setData(bundle);
		GameBase.handler.sendMessage(message);		
	}
	
	public static void savePassword(String pwd){
		// Only the method name is logged, not the password. The string goes into the bundle
		// unchanged.
		Log.i("lua "+"LuaCall", "savePassword");
		Message message = new Message();
		message.what = 9;      
				    
		Bundle bundle = new Bundle();
		bundle.putString("pwd",pwd);	        
		message.setData(bundle);
		GameBase.handler.sendMessage(message);		
	}
	
	public static void reportCustomEvent(String eventString,String status){
		Log.i("lua "+"LuaCall", "reportCustomEvent");
		Message message = new Message();
		message.what = 10;      
				    
		// Both strings are sent as given, under eventString and status.
		Bundle bundle = new Bundle();
		bundle.putString("eventString",eventString);
		bundle.putString("status",status);	        
		message.setData(bundle);
		GameBase.handler.sendMessage(message);		
	}
	
	public static void reportUserId(String userId){
		Log.i("lua "+"LuaCall", "reportUserId");
		Message message = new Message();
		message.what = 11;      
				    
		Bundle bundle = new Bundle();		
		bundle.putString("userId",userId);
		message.setData(bundle);
		GameBase.handler.sendMessage(message);		
	}
	
	public static void getMTAMid(int luaFunctionId) {
		Log.i("lua "+"LuaCall", "getMTAMid");
		Message message = new Message();
		message.what = 12;      
				    
		Bundle bundle = new Bundle();
		bundle.putInt("luaFunctionId", luaFunctionId);	        
		message.setData(bundle);
		GameBase.handler.sendMessage(message);	
	}
	
	public static void downLoadImage(String path,String name,int luaFunctionId){
		Log.i("lua "+"LuaCall", "downLoadImage");
		Message message = new Message();
		Bundle bundle = new Bundle();
		// Argument names and keys differ: path is stored under "url" and name under "path". The
		// receiver must read these keys.
		bundle.putString("url", path);
		bundle.putString("path", name);
		bundle.putInt("luaFunctionId", luaFunctionId);
		message.setData(bundle);
		message.what = 13;
		GameBase.handler.sendMessage(message);
	}
	public static void goToWeb(String url){
		// goToWeb, goToGooglePlay and goToBrowser send the same single "url" key and differ only
		// in their what code: 14, 15 and 16.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);	
		message.setData(bundle);	      
	    message.what = 14;	   
	    GameBase.handler.sendMessage(message);
	}
	public static void goToGooglePlay(String url){
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);	
		message.setData(bundle);	      
	    message.what = 15;	   
	    GameBase.handler.sendMessage(message);
	}
	
	public static void goToBrowser(String url){
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);	
		message.setData(bundle);	      
	    message.what = 16;	   
	    GameBase.handler.sendMessage(message);
	}
	
	public static void initPasswordPath(String path1, String path2,String file1,String file2){
		Log.i("lua "+"LuaCall", "initPasswordPath");
		Message message = new Message();
		// Four strings travel under path1, path2, file1 and file2, with what 17.
		Bundle bundle = new Bundle();
		bundle.putString("path1", path1);
		bundle.putString("path2", path2);
		bundle.putString("file1", file1);
		bundle.putString("file2", file2);
		
		message.setData(bundle);
		message.what = 17;
		GameBase.handler.sendMessage(message);
	}	
	
	public static void shareFaceBook(String path,int type,int luaFunctionId){	
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		bundle.putInt("type", type);
		bundle.putInt("luaFunctionId", luaFunctionId);
		message.setData(bundle);
		// No method here sends what 18; the codes jump from 17 to 19.
		message.what = 19;
		GameBase.handler.sendMessage(message);
	}
	
	public static void goToSms(String sms,String content){	
		Log.i("lua "+"LuaCall", "goToSms");
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("sms", sms);
		bundle.putString("content", content);
		message.setData(bundle);
		message.what = 20;
		GameBase.handler.sendMessage(message);
	}	
	
	/**
	 * consumeSku sends one sku under what 21, and consumeAllSku below sends a callback id under
	 * what 22.
	 */
	public static void consumeSku(String sku) {
		Log.i("lua "+"LuaCall", "consumeSku");
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("sku", sku);
		message.setData(bundle);
		message.what = 21;
	    GameBase.handler.sendMessage(message);
		
	}
	
	public static void consumeAllSku(int luaFunctionId) {
		Message message = new Message();
		message.what = 22;
		Bundle bundle = new Bundle();
		bundle.putInt("luaFunctionId", luaFunctionId);		
		message.setData(bundle);
	    GameBase.handler.sendMessage(message);		
    }
	
	
	
	public static void lookUnity(int luaFunctionId) {			
		Message message = new Message();
		message.what = 23;      
			    
	    Bundle bundle = new Bundle();
	    bundle.putInt("luaFunctionId", luaFunctionId);
	    message.setData(bundle);
        GameBase.handler.sendMessage(message);	       
	}
	 
	public static void inviteFriends(String userToken, int luaFunctionId){
		Message message = new Message();		  
		Bundle bundle = new Bundle();
		bundle.putString("userToken", userToken);
		bundle.putInt("luaFunctionId", luaFunctionId);     
        message.setData(bundle);
        message.what = 24;
        GameBase.handler.sendMessage(message);    
	}
	
	public static void inviteCheck(int luaFunctionId){
		Log.e("invite:","inviteCheck");
		Message message = new Message();		  
		Bundle bundle = new Bundle();
		bundle.putInt("luaFunctionId", luaFunctionId);     
        message.setData(bundle);
        // This uses what 26 while shareToFriend below uses 25, so the codes are not in source
        // order.
        message.what = 26;
        GameBase.handler.sendMessage(message);    
	}
	
	public static void shareToFriend(String pngPath){
		Message message = new Message();		  
		Bundle bundle = new Bundle();
		// The image path is stored under the key "message".
		bundle.putString("message", pngPath);        
        message.setData(bundle);
        message.what = 25;
        GameBase.handler.sendMessage(message);
	}
	
	public static void reportAdjust(String message) {	  		
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// This uses the same "message" key as shareToFriend but what 27, so only the code tells
		// the two apart.
		bundle.putString("message", message);       		
	    msg.setData(bundle);
	    msg.what = 27;
	    GameBase.handler.sendMessage(msg);	       
	}
	
	public static void orientationChange (String ori) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The orientation string is passed through unchanged under "orientation" with what 28.
		bundle.putString("orientation", ori);
		
		msg.setData(bundle);
		msg.what = 28;
		GameBase.handler.sendMessage(msg);
	}
	
	public static String getMac(){	
	  // Runs on the calling thread with no Message and returns whatever DeviceInfo.getMacAddress
	  // gives.
	  return DeviceInfo.getMacAddress();
	}	
	
	public static void initAdmobCnt(int cntms) {	  	 	       
	       Log.i("lua "+"LuaCall", "initAdmobCnt");
	       Message message = new Message();
	       message.what = 37;      	       
	        Bundle bundle = new Bundle();
		    // The integer goes through unchanged under "admobCnt" with what 37.
		    bundle.putInt("admobCnt", cntms);		    	  
		    message.setData(bundle);     
	        GameBase.handler.sendMessage(message);	       	       
	}
	
	/**
	 * closeSplash, showInterstitialAd and showTestInterstitialAd send what 33, 31 and 32 with no
	 * bundle.
	 */
	public static void closeSplash() {					
		Message msg = new Message();
		msg.what = 33;		
	    GameBase.handler.sendMessage(msg);	       
	}
	
	public static void showInterstitialAd() {					
		Message msg = new Message();
		msg.what = 31;		
	    GameBase.handler.sendMessage(msg);	       
	}
	public static void showTestInterstitialAd() {					
		Message msg = new Message();
		msg.what = 32;		
	    GameBase.handler.sendMessage(msg);	       
	}
	
	
	public static void copyToClipboard(String cs) {					
		Message msg = new Message();
		Bundle bundle = new Bundle();
	    // The text to copy goes under "transfer_code". clearClipboard below sends no data, and
	    // getClipboard sends only a callback id.
	    bundle.putString("transfer_code", cs);
	    msg.setData(bundle);
	    msg.what = 34;
	    GameBase.handler.sendMessage(msg);	       
	}
	public static void clearClipboard() {					
		Message msg = new Message();
		msg.what = 36;		
	    GameBase.handler.sendMessage(msg);	       
	}	
	
	public static void getClipboard(int luaFunctionId) {					
		Message msg = new Message();
		Bundle bundle = new Bundle();
	    bundle.putInt("luaFunctionId", luaFunctionId);
	    msg.setData(bundle);	    
	    msg.what = 35;
	    GameBase.handler.sendMessage(msg);	       
	}
	
	public static void showFacebookAds(int luaFunctionId) {	
		
		Message message = new Message();
			    
	    Bundle bundle = new Bundle();
	    bundle.putInt("luaFunctionId", luaFunctionId);
	    message.setData(bundle);        
	    message.what = 38;
	    GameBase.handler.sendMessage(message);	       
	}
	
	/**
	 * The four methods from here send what 44 to 47: 44 and 45 with no bundle, 46 with the token
	 * string and 47 with an sku.
	 */
	public static void CheckGoogleIsConnected( ) {	  	 	       
	       Message message = new Message();
	       message.what = 44;      	       
	   
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static void QueryNonConsumedPurchase( ) {	  	 	       
	       Message message = new Message();
	       message.what = 45;      	       
	   
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static void ConsumeGoogleGood(String token) {	  	 	       
	       Message message = new Message();
	       message.what = 46;      	       
	       Bundle bundle = new Bundle();
		   bundle.putString("token",token);
		   message.setData(bundle);   
	       GameBase.handler.sendMessage(message);	       	       
	}

	
	public static void BuyGoogleGood(String sku) {	  	 	       
	       Log.i("lua "+"LuaCall", "BuyGoogleGood");
	       Message message = new Message();
	       message.what = 47;      	       
	       Bundle bundle = new Bundle();
		   bundle.putString("sku",sku);
		   message.setData(bundle);   
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static String getSystemInfo(){
		// Returns whatever DeviceInfo.getDeviceInfoJson gives, directly on the caller's thread
		// with no Message.
		return DeviceInfo.getDeviceInfoJson();
    }
	
	public static void showAdsWithMax(int luaFunctionId) {	  	 	       
	       Message message = new Message();
	       message.what = 40;      
	       
	        Bundle bundle = new Bundle();
		    bundle.putInt("luaFunctionId", luaFunctionId);		    
		    message.setData(bundle);     
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static void ReportLuaException(String errorString) {	  	 	       
	       Log.i("lua "+"LuaCall", "ReportLuaException");
	       Message message = new Message();
	        Bundle bundle = new Bundle();
		    // The error text is sent unchanged under errorString with what 39.
		    bundle.putString("errorString", errorString);		    
		    message.setData(bundle);
	       message.what = 39;      		   
	       GameBase.handler.sendMessage(message);	       	       
	}
	/**
	 * getAndroidId, getPackageName and getDataPath each send only a callback id, under what 41, 42
	 * and 43.
	 */
	public static void getAndroidId(int luaFunctionId) {	  	 	       
	       Log.i("lua "+"LuaCall", "getAndroidId");
	       Message message = new Message();
	        Bundle bundle = new Bundle();
		    bundle.putInt("luaFunctionId", luaFunctionId);		    
		    message.setData(bundle);
	       message.what = 41;      		   
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	public static void getPackageName(int luaFunctionId) {	  	 	       
	       Log.i("lua "+"LuaCall", "getPackageName");
	       Message message = new Message();
	        Bundle bundle = new Bundle();
		    bundle.putInt("luaFunctionId", luaFunctionId);		    
		    message.setData(bundle);
	       message.what = 42;      		   
	       GameBase.handler.sendMessage(message);	       	       
	}
	public static void getDataPath(int luaFunctionId) {	  	 	       
	       Log.i("lua "+"LuaCall", "getDataPath");
	       Message message = new Message();
	        Bundle bundle = new Bundle();
		    bundle.putInt("luaFunctionId", luaFunctionId);		    
		    message.setData(bundle);
	       message.what = 43;      		   
	       GameBase.handler.sendMessage(message);	       	       
	}
	
	
}
