/*
 * Shows one drawable on its own screen: the "ImageUrl" extra carries a resource id, not an
 * address, and it becomes the image view's background.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.btslockscreen.btskpopimg.R;

public class PictureActivity extends Activity {
   private ImageView pictureView;
   private int rID;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_picture);
      Intent intent = this.getIntent();
      // A missing extra gives 0, and setBackgroundResource(0) removes the background instead of
      // failing.
      this.rID = intent.getIntExtra("ImageUrl", 0);
      Log.i("dev", "rID 的值：" + this.rID);
      this.pictureView = (ImageView)this.findViewById(R.id.picture_image);
      this.pictureView.setBackgroundResource(this.rID);
      this.pictureView.setOnClickListener(new PictureClickListener(this));
   }
}
