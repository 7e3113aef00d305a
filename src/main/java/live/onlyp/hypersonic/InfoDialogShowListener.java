package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import live.onlyp.qcompdp.R;

public final class InfoDialogShowListener implements DialogInterface.OnShowListener {
    public final String imageUrl;
    public final String message;
    public final View dialogView;
    public final AlertDialog dialog;

    public InfoDialogShowListener(View dialogView, String imageUrl, String message, AlertDialog dialog) {
        this.dialogView = dialogView;
        this.imageUrl = imageUrl;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // This runs after the dialog is shown, so the AlertDialog's buttons exist and getButton
        // below returns a real view.
        ImageView infoImage = dialogView.findViewById(R.id.infoImage);
        TextView infoText = dialogView.findViewById(R.id.infoText);

        // Load the image with Glide when a URL is given
        if (imageUrl!=null && !imageUrl.equals("")) {
            System.out.println("Renewal code: "+imageUrl);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(dialogView);
            requestManager.asDrawable().load(imageUrl).into(infoImage);
            infoImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so no empty image space is kept above the text.
            infoImage.setVisibility(View.GONE);
        }

        // The literal text "null" is treated like a missing message, so null, empty and "null" all
        // show the default text.
        if (message!=null && !message.equals("") && !message.equals("null")) {
            infoText.setText(message);

        } else {
            infoText.setText("Entre em contato com seu fornecedor");
        }
        infoText.setVisibility(View.VISIBLE);

        // Focus the positive button
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
    }
}
