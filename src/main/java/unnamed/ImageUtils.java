/*
 * Static image helpers: they scale a bitmap to an exact size, create a timestamped JPEG file under
 * EasyDrive_Images on external storage, and save a bitmap as a PNG. The class also holds a shared
 * image directory that none of these methods read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	
	/**
	   * 
	   * bitmap 原始的位图
	   * newWidth 要变换到的的宽
	   * newHeight 要变换到的高
	   * return 返回由指定宽和指定高组成的新位图。
	   */
	  public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){
	    int width = bitmap.getWidth();//取得位图的宽 
	    int height = bitmap.getHeight();//取得高 
	      
	    Matrix matrix = new Matrix();       
	    // Width and height scale separately, so the aspect ratio is not kept; e.g. 200x100 scaled
	    // to 100x100 gives factors 0.5 and 1.0.
	    float scaleWidth = ((float) newWidth) / width;       
	    float scaleHeight = ((float) newHeight) / height;         
	    matrix.postScale(scaleWidth, scaleHeight);
	    // The true flag turns on filtering, which smooths the scaled output.
	    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	  }
	  
	  
	  private static File imageDir;
	  
	  public static File getImageDir() {
		return imageDir;
	}

	public static void setImageDir(File imageDir) {
		ImageUtils.imageDir = imageDir;
	}

	/**
	   * 创建保存图片的文件
	   * @return 最终创建的文件
	   */
	  public static File createImageFile(){  
		  
	    // File names have one-second resolution, so two calls in the same second produce the same
	    // name, and the second call deletes the first call's file.
	    String imageFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpg";//生成文件名
	    //在sd上创建文件夹
	    String storageDir = Environment.getExternalStorageDirectory().getPath() + "/EasyDrive_Images"; //保存的路径（sd上的路径）
	    File dir =new File(storageDir); //文件
	    // mkdir creates only the last directory level, so the external storage root must already
	    // exist.
	    if(!dir.exists()) //如果没有这个文件夹，就创建
	      dir.mkdir();
	    File image=new File(storageDir,imageFileName); //在sd卡上创建一个文件
	    image.delete();
	      
	    if(!image.exists()){
	      try {
	        // On IOException the stack trace is printed and the File is still returned, possibly
	        // with no file on disk.
	        image.createNewFile();
	      } catch (IOException e) {
	        e.printStackTrace();
	      } 
	    }
	    return image;
	  }
	  
	  /**
	   * 将 bitmap 保存为 png 图片
	   * bitmap 指定要保存的bitmap
	   * filePathTo  保存的路径
	   * fileName  生成的文件名称
	   */
	  public static File saveBitmapAsPng(Bitmap bitmap,String filePathTo,String fileName){
	      if(ValidationUtils.isSdCardAvailable()){
	        File f = new File(filePathTo);
	        if(!f.exists()){
	          f.mkdirs();
	        }
	        //生成png图片
	        File bitmapFile = new File(filePathTo,fileName+".png");
	        FileOutputStream c = null;
	          try{
	          c = new FileOutputStream(bitmapFile);
	          // PNG is lossless, so the quality value of 100 is ignored; a null bitmap or a failed
	          // compress leaves an empty file that is still returned.
	          if(bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, c)){
	            c.flush();
	          }
	          }catch(FileNotFoundException e){
	          bitmapFile.delete();
	          e.printStackTrace();
	        }catch (IOException e) {
	          bitmapFile.delete();
	          e.printStackTrace();
	          
	        }finally{
	          try {
	            if(c!= null)
	            c.close();
	          } catch (IOException e) {
	            e.printStackTrace();
	          }
	        }
	        return bitmapFile;                
	      }
	      
	    // Returns null only when isSdCardAvailable reports no card.
	    return null;    
	  }
}
