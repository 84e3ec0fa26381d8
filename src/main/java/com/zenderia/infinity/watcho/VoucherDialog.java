/*
 * Shows a non-cancelable coupon dialog bound to a voucher model and handles its three actions.
 * Redeem dismisses the dialog and launches the Watcho app through a shared helper. Tapping the
 * voucher copies its code to the clipboard. Save-for-later hides both buttons, renders the
 * dialog's root view into a one-page PDF sized to the display, writes it under the app's external
 * downloads folder and opens it through a FileProvider. The static click handlers get the dialog,
 * binding and owning instance from lambdas wired in showVoucherDialog.
 */
package com.zenderia.infinity.watcho;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenderia.infinity.R;
import com.zenderia.infinity.databinding.DialogWatchoCouponBinding;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VoucherDialog {
   /**
    * Host activity, used for system services, the layout inflater, the window manager that gives
    * the display size, toasts, file paths and starting intents.
    */
   private final Activity activity;

   public VoucherDialog(Activity activity) {
      this.activity = activity;
   }

   private static final void onRedeemClick(AlertDialog dialog, VoucherDialog voucherDialog, View view) {
      dialog.dismiss();
      CommonKotlinMethods.Companion.openWatchoApp(voucherDialog.activity);
   }

   // Hides the buttons and saves the coupon view as a PDF.
   private static final void onSaveClick(AlertDialog dialog, DialogWatchoCouponBinding binding, VoucherDialog voucherDialog, WatchoVoucherModel voucher, View view) {
      dialog.dismiss();
      // Views set to GONE are skipped when the root is drawn, so hiding both buttons keeps them
      // out of the captured image.
      binding.redeemButton.setVisibility(View.GONE);
      binding.saveForLaterButton.setVisibility(View.GONE);
      View root = binding.getRoot();
      // Coupon code ABC123 gives the name Coupon:ABC123.pdf; a file of that name is overwritten,
      // because FileOutputStream truncates it.
      StringBuilder fileName = new StringBuilder();
      fileName.append("Coupon:");
      fileName.append(voucher.getCouponCode());
      fileName.append(".pdf");
      voucherDialog.saveCouponPdf(root, fileName.toString());
   }

   private static final void onCopyClick(VoucherDialog voucherDialog, WatchoVoucherModel voucher, View view) {
      // The "clipboard" string is the platform's clipboard service name, so the cast to
      // ClipboardManager holds.
      ClipboardManager clipboard = (ClipboardManager)voucherDialog.activity.getSystemService("clipboard");
      ClipData clip = ClipData.newPlainText("watcho coupon", voucher.getCouponCode());
      clipboard.setPrimaryClip(clip);
      Toast.makeText(voucherDialog.activity, "Coupon code copied!", Toast.LENGTH_SHORT).show();
   }

   public final Bitmap captureView(View view) {
      // Renders the view at its last laid-out size; createBitmap throws IllegalArgumentException
      // when width or height is zero, so the view must already be laid out.
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      return bitmap;
   }

   private final File getCouponDirectory() {
      // The folder sits under the app-specific external downloads directory. A failed mkdirs is
      // only reported as an analytics event and the path is still returned, so the later write
      // fails with an IOException that saveCouponPdf catches.
      File directory = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "infinity");
      if(!directory.exists()) {
         if(directory.mkdirs()) {
            CommonUtils.trackEvent("dev", "Directory created");
         } else {
            CommonUtils.trackEvent("dev", "Directory not created");
         }
      }

      return new File(directory.getPath());
   }

   private final void openPdf(File file) {
      Activity activity = this.activity;
      // The authority is the package name plus ".provider", and getUriForFile throws
      // IllegalArgumentException unless a FileProvider with that authority covers the coupon
      // folder.
      Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

      Intent intent;
      try {
         intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(uri, "application/pdf");
         // The first flag grants the viewer read access to the URI; the second clears activities above it.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // Only a missing PDF viewer is handled here; the saved file stays on disk.
         Toast.makeText(this.activity, "No application installed to view this file.", Toast.LENGTH_SHORT).show();
      }

   }

   private final void saveCouponPdf(View view, String fileName) {
      // The page is as big as the display in pixels: a 1080x2340 screen gives a 1080x2340 page
      // numbered 1. The view bitmap is drawn at 1:1 from the top-left, so a larger view is clipped
      // and a smaller one leaves white space.
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      float height = (float)metrics.heightPixels;
      float width = (float)metrics.widthPixels;
      PdfDocument document = new PdfDocument();
      PdfDocument.Page page = document.startPage((new PdfDocument.PageInfo.Builder((int)width, (int)height, 1)).create());
      Canvas canvas = page.getCanvas();
      Paint paint = new Paint();
      canvas.drawPaint(paint);
      // The white fill shows through any transparent parts of the captured view.
      canvas.drawColor(Color.WHITE);
      paint.setColor(Color.BLUE);
      canvas.drawBitmap(this.captureView(view), 0.0F, 0.0F, null);
      // finishPage has to come before writeTo, and the document is closed on both the success and
      // the failure path.
      document.finishPage(page);
      File file = new File(this.getCouponDirectory(), fileName);

      try (FileOutputStream out = new FileOutputStream(file)) {
         // The stream is closed when the write finishes.
         document.writeTo(out);
      } catch (IOException e) {
         // On a write failure the partial file is left in place, the exception text is shown in a
         // long toast, and nothing is opened.
         e.printStackTrace();
         Toast.makeText(this.activity, "Something went wrong: " + e, Toast.LENGTH_LONG).show();
         document.close();
         return;
      }

      // The success toast and openPdf run only after a successful write.
      document.close();
      Toast.makeText(this.activity, "Coupon saved!", Toast.LENGTH_SHORT).show();
      this.openPdf(file);
   }

   public final void showVoucherDialog(WatchoVoucherModel voucher) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomAlertDialog);
      // Each call inflates a new binding and dialog. Because the dialog is not cancelable, only
      // the redeem and save buttons dismiss it; tapping the voucher leaves it open.
      DialogWatchoCouponBinding binding = DialogWatchoCouponBinding.inflate(this.activity.getLayoutInflater(), null, false);
      builder.setCancelable(false);
      builder.setView(binding.getRoot());
      AlertDialog dialog = builder.create();
      binding.setVoucher(voucher);
      binding.redeemButton.setOnClickListener(view -> onRedeemClick(dialog, this, view));
      binding.saveForLaterButton.setOnClickListener(view -> onSaveClick(dialog, binding, this, voucher, view));
      binding.voucher.setOnClickListener(view -> onCopyClick(this, voucher, view));
      dialog.show();
   }
}
