/*
 * Captures MainActivity's scrollable content into a bitmap, saves it to the media store and offers
 * it through the system share chooser. It reaches the activity through the MainActivityCallback it
 * was built with. The save result decides between a toast and the chooser. Either way, the more
 * and recent views are set visible at the end.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

import app.common.core.util.AppUtils;

import com.norladex.weather.R;
import com.norladex.weather.activity.MainActivity;

public class ShareScreenshotRunnable implements Runnable {
    public final MainActivityCallback owner;
    
    public ShareScreenshotRunnable(MainActivityCallback o) {
        owner = o;
    }
    
    @Override
    public void run() {
        final MainActivity mainActivity = owner.activity;
        ScrollView scrollView = mainActivity.binding.contentLayout;
        // Full content height of the scroll view, not only the visible part
        int height = 0;
        // Summing the heights of the children covers content scrolled out of view. A ScrollView
        // normally has one child, so this is usually that child's height.
        for (int i = 0; i < scrollView.getChildCount(); i++)
            height += scrollView.getChildAt(i).getHeight();
        // RGB_565 stores two bytes per pixel and no alpha, so a 1080 × 5000 capture takes about
        // 10.8 MB. A width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The canvas writes straight into the bitmap, which is then handed to insertImage.
        scrollView.draw(canvas);
        // Saving can fail, for example without storage permission; nothing is shared then.
        String imageUri = MediaStore.Images.Media.insertImage(mainActivity.getContentResolver(), bitmap,
                mainActivity.getString(R.string.app_name), null);
        if (imageUri == null) {
            AppUtils.showToast(mainActivity, "分享失败");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // EXTRA_STREAM carries the content URI returned by insertImage, so the receiving app
            // can read the saved image.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The send intent is wrapped in a chooser, so the user picks the target app each time.
            mainActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
        }
        // Both overlay buttons end visible, whatever state they had during capture.
        mainActivity.binding.more.setVisibility(View.VISIBLE);
        mainActivity.binding.recent.setVisibility(View.VISIBLE);
    }
}
