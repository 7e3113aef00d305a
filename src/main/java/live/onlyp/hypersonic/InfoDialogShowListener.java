package live.onlyp.hypersonic;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.onlyp.qcompdp.R;

import ui.DialogHolder;

public final class InfoDialogShowListener implements DialogInterface.OnShowListener {
    public final String imageUrl;
    public final String message;
    public final View dialogView;
    public final DialogHolder dialog;

    public InfoDialogShowListener(View dialogView, String imageUrl, String message, DialogHolder dialog) {
        this.dialogView = dialogView;
        this.imageUrl = imageUrl;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
        ImageView infoImage = dialogView.findViewById(R.id.infoImage);
        TextView infoText = dialogView.findViewById(R.id.infoText);

        // Load the image with Glide when a URL is given
        if (imageUrl!=null && !imageUrl.equals("")) {
            System.out.println("Renewal code: "+imageUrl);
            com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.d(dialogView);
            new com.bumptech.glide.l_2(requestManager.a, requestManager, Drawable.class, requestManager.b).C(imageUrl).A(infoImage);
            infoImage.setVisibility(View.VISIBLE);
        } else {
            infoImage.setVisibility(View.GONE);
        }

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
