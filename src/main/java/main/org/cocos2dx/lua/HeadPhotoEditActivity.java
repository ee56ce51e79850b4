/*
 * Gets a head photo from the gallery or camera, then either crops and uploads it here or hands the
 * image back to the caller. onCreate copies the caller's extras into fields and starts the gallery
 * picker (request 1002) or the camera (request 1001). onActivityResult then branches on type. Type
 * 0 goes through a square crop (request 1003), and uploadImage posts the cropped bitmap as
 * multipart form data on a worker thread. Any other type is returned with RESULT_OK, with the
 * upload settings as extras. Lua hears the upload outcome once, on the GL thread, through its
 * function id.
 */
package main.org.cocos2dx.lua;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import sdk.platform.lua.bridge.PhotoUploader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class HeadPhotoEditActivity extends Activity {

	/**
	 * These are static, so each onCreate overwrites them. The result callbacks and the upload
	 * thread read whatever the latest instance set. luaFunctionId names the Lua function that
	 * uploadImage calls and then releases.
	 */
	private static int luaFunctionId;  
    private static int uid;
    private static int type;
    /**
     * Kept in a field so the crop task, which runs later on a Timer thread, can read the picked
     * image's Uri.
     */
    private Intent resultIntent = null;
    /**
     * Filled from the "uploadUrl" extra. It is used as the POST target, or passed back to the
     * caller under "strUploadUrl".
     */
    private String uploadUrl="";
    public HeadPhotoEditActivity() {
    	// The path is fixed at construction. The camera writes to it and the camera result reads
    	// it back, so it must stay the same between onCreate and onActivityResult.
    	imageFile = new File(Environment.getExternalStorageDirectory(),buildImageFileName());
    }
    private String buildImageFileName () {
	    Date nowTime = new Date(System.currentTimeMillis());
	    // The quoted IMG is literal text, so names look like IMG_yyyyMMdd_HHmmss.jpg in local
	    // time. Two instances created in the same second get the same name.
	    SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
	    return sdf.format(nowTime) + ".jpg";
    }
    File imageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // All three request codes come from this class: 1001 camera and 1002 gallery pick are
        // started in onCreate, and 1003 crop is started in startCrop.
        switch (requestCode) {
        case 1001:
            if (resultCode == Activity.RESULT_OK) {
            	// Type 0 crops and uploads here. Every other type returns the file, with its Uri
            	// as the intent data and the upload settings as extras.
            	if(type == 0)
            	{
	            	// The crop starts 200 ms later on the Timer's own thread, cropping the file
	            	// the camera wrote to 120 x 120.
	            	TimerTask task = new TimerTask(){
	                    public void run() { 
	                    	startCrop(Uri.fromFile(imageFile),120); 
	                    } 
	                }; 
	                Timer timer = new Timer();                
	                timer.schedule(task, 200);	                
            	}
            	else
            	{
            		// The explicit class only sets a component on the intent. The caller receives
            		// it through its own onActivityResult.
            		Intent myintent = new Intent(this, CocosActivityBase.class);
            		myintent.setData(Uri.fromFile(imageFile));            	
                	myintent.putExtra("strUploadUrl", uploadUrl);
                	myintent.putExtra("mUid", uid);
                	myintent.putExtra("mType", type);
                	myintent.putExtra("mLuaFunctionId",luaFunctionId);
                	this.setResult(RESULT_OK, myintent);
                	finish();
            	}
            } else {
            	finish();
            }
            break;

        case 1002:
            // A gallery result must carry an intent, because the picked image's Uri is that
            // intent's data.
            if (intent != null && resultCode == Activity.RESULT_OK) {
            	if(type == 0)
            	{
	            	resultIntent = intent;
	            	TimerTask task = new TimerTask(){
	                    public void run() { 
	                    	// Gallery images are cropped to 150 x 150, against 120 for camera
	                    	// shots.
	                    	startCrop(resultIntent.getData(),150); 
	                    } 
	                }; 
	                Timer timer = new Timer();                
	                timer.schedule(task, 200);	                
            	}
            	else
            	{	                              	
	                // The extras go onto the picker's own intent, so its data Uri is passed back
	                // unchanged.
	                intent.putExtra("strUploadUrl", uploadUrl);
	                intent.putExtra("mUid", uid);
	                intent.putExtra("mType", type);
	                intent.putExtra("mLuaFunctionId",luaFunctionId);
	            	this.setResult(RESULT_OK, intent);
	            	finish();
            	}
            } else {
                finish();
            }
            break;
        case 1003:
            if (resultCode == Activity.RESULT_OK) {
	            if (null != intent) {	            	
	            	// uploadImage does blocking network I/O, so it runs on a new thread. The
	            	// activity finishes at once, and Lua gets the answer later from uploadImage.
	            	new Thread(new Runnable(){
						@Override
						public void run() {
							uploadCroppedImage(intent);
							
						}		
	            	}).start();		            	
	            	finish();
	            }
            } else {
            	finish();
            }
            break;
        default:
            finish();
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The launching intent must carry extras. A missing int key reads as 0 and a missing
        // string as null, so an absent type selects the crop-and-upload path.
        Bundle bundle=HeadPhotoEditActivity.this.getIntent().getExtras();  
        uploadUrl = bundle.getString("uploadUrl");
        luaFunctionId = bundle.getInt("luaFunctionId");
        uid = bundle.getInt("uid");
        type = bundle.getInt("type");
        // Action 1 opens the gallery and action 2 the camera; any other value starts nothing.
        int pickType = bundle.getInt("action");	
		switch (pickType) {
		case 1: {
			Intent intent = new Intent("android.intent.action.PICK", null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1002);
		}
			break;
		case 2: {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With this Uri the camera saves the full image into imageFile instead of returning a
			// thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(imageFile));
			startActivityForResult(intent, 1001);
		}
			break;
		default:
			break;
		}
    }

    public Uri getFileUri(File imgFileName) {
    	// The parent directory is created first so the camera has somewhere to write the file.
    	if (!imgFileName.getParentFile().exists()) {
    		imgFileName.getParentFile().mkdirs();
    	}
    	String path = imgFileName.getPath();
    	Uri uri;
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
        uri = Uri.fromFile(imgFileName);
    	}
    	else
    	{
    		 ContentValues contentValues = new ContentValues(1);
    		 contentValues.put(MediaStore.Images.Media.DATA, path);
    	     uri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    	}
        return uri;
    }
  //裁剪图片
  	private void startCrop(Uri iconUri,int size) {   		  			
  	  		// Asks for a 1:1 crop scaled to size x size, with the bitmap returned in the "data"
  	  		// extra that uploadCroppedImage reads. The result arrives as request 1003.
  	  		Intent intent = new Intent("com.android.camera.action.CROP");
  	  		intent.setDataAndType(iconUri, "image/*");   
  	  		intent.putExtra("crop", "true");
  	  		intent.putExtra("aspectX", 1);
  	  		intent.putExtra("aspectY", 1);
  	  		intent.putExtra("outputX", size);
  	  		intent.putExtra("outputY", size);
  	  		intent.putExtra("return-data", true);  	  		
  	  		startActivityForResult(intent, 1003);
  	}  
  	  
  	  private void uploadCroppedImage(Intent intent)  
  	  {  
  	  Bundle extras = intent.getExtras();  
  	  // A crop app that saves to a file returns no bitmap: the upload then tells Lua "-1".
  	          Bitmap photo = extras != null ? (Bitmap) extras.getParcelable("data") : null;
  	          // The URL, uid, type and callback id come from the static fields set in onCreate.
  	          uploadImage(uploadUrl, uid, type, luaFunctionId, photo);
  	          finish();
  	  }  

  	  /**
  	   * Runs off the main thread. It posts a multipart form with the fields mid (uid) and type,
  	   * and the JPEG as icon named uid.jpg. Lua is called once, with the response body or with
  	   * "-1" on any exception, and then the function id is released. The game activity uploads
  	   * the image that it gets back for the other types through this too.
  	   */
  	  static void uploadImage(String actionUrl, int uid, int type, final int luaFunctionId, Bitmap photo)
  	  {  
  	          try {   
  	          ByteArrayOutputStream stream = new ByteArrayOutputStream();  
  	          // JPEG quality is 60. fileSize equals byteArray.length. A null photo fails here.
  	          photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);  
  	          byte[] byteArray = stream.toByteArray();  
  	          int fileSize = stream.size();  	  
  	          
  	          Log.e("lua UploadImage", "final url ="+actionUrl+"");
  			    // The flag is set before connecting and cleared either after the response is read
  			    // or in the catch block.
  			    PhotoUploader.uploading=true;   				
  				URL url = new URL(actionUrl);   				
  				HttpURLConnection con=(HttpURLConnection) url.openConnection();   				
  				con.setConnectTimeout(30000);
  				con.setReadTimeout(30000);
  				con.setDoInput(true);   
  				con.setDoOutput(true);   
  				con.setUseCaches(false);    
  				con.setRequestMethod("POST");    
  				con.setRequestProperty("Connection", "Keep-Alive");   
  				con.setRequestProperty("Charset", "UTF-8");  
  				// The boundary named in this header must match the one written between the parts
  				// below.
  				con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);  
  				DataOutputStream ds = new  DataOutputStream(con.getOutputStream());  
  				 // Each part opens with --boundary and CRLF, then its header, a blank line and the
  				 // value. For uid 42 the first part is --******, the mid header, an empty line,
  				 // then 42.
  				 ds.writeBytes(twoHyphens + boundary + end);
  				  String sPostMeid = "Content-Disposition: form-data; name=\"mid\"" + end + end + uid; 
  				  ds.writeBytes(sPostMeid + end);

  				  ds.writeBytes(twoHyphens + boundary + end);
  				  String sPostType = "Content-Disposition: form-data; name=\"type\"" + end + end + type; 
  				  ds.writeBytes(sPostType + end);

  				  ds.writeBytes(twoHyphens + boundary + end);
  				  String fileName = uid+".jpg";
  				  ds.writeBytes("Content-Disposition: form-data; "                  
  				  + "name=\"icon\"; filename=\"" + fileName + "\"" + end);
  				  ds.writeBytes(contentType + end);
  				  ds.writeBytes(end);
  				  ds.write(byteArray, 0, fileSize);
  				  ds.writeBytes(end);
  				  // The closing delimiter is the boundary with -- on both sides.
  				  ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
  				  ds.flush();
  				  // getInputStream throws for HTTP error statuses, so those end in the catch block
  				  // and Lua gets "-1".
  				  final int ret = con.getResponseCode();
  				 BufferedInputStream iss = new BufferedInputStream(con.getInputStream());  
  			         int ch;  			         
  			     ByteArrayOutputStream baos = new ByteArrayOutputStream();  
  			     byte[] b = new byte[1024];  
  			     while ((ch = iss.read(b)) != -1) {  
  			         baos.write(b, 0, ch);  
  			         baos.flush();  
  			     }  
  			  baos.close();  			  
  			  final String responseText = baos.toString("utf-8");
  			Log.i("lua UploadImage", "result = "+responseText+" ret = " + ret);
  			 	PhotoUploader.uploading=false;                 	 
			    ds.close();
			    iss.close();		
				// Lua is called on the GL thread, and the id is released right after, so that id
				// must not be used again.
				GameBase.activity.runOnGLThread(new Runnable() {
					
				    @Override

				    public void run() {    	
				    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, responseText);
				    	Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
				    }
				});
			   // Recycling is safe to do here because compress has already copied the pixels into
			   // byteArray.
			   photo.recycle();   						
  	  	}
  	  	
  	  	catch (Exception e) {
  	  		PhotoUploader.uploading=false;
  	  		if (photo != null) photo.recycle();   	
  	  	  e.printStackTrace();  
  	  	GameBase.activity.runOnGLThread(new Runnable() {
			
		    @Override
		    public void run() {
		    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "-1");		    	
		    	Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
		    }
		});
  	  	}  
  	  }  
     /**
      * CRLF line ends and the "--" prefix follow multipart/form-data framing.
      */
     final static private String end = "\r\n";
     final static private String twoHyphens = "--";
     final static private String boundary = "******";	  
     final static private String contentType = "Content-Type: image/jpeg";
}
