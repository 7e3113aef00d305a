package live.onlyp.hypersonic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.tasks.DialogParams;
import dialogs.DialogBuilder;
import live.onlyp.hypersonic.db.DatabaseClient;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                DatabaseClient.getInstance((
                        (AccountInfoFragment)this.target).rootView.getContext()).getAppDatabase().clearAllTables();
                SharedPreferences.Editor spe = ((SharedPreferences)this.extra).edit();
                spe.clear();
                spe.apply();
                ((AccountInfoFragment)this.target).L(
                        new Intent(((AccountInfoFragment)this.target).rootView.getContext(),
                                LoadingActivity.class));
                break;
            default:
                LivePlayerActivity playerActivity = (LivePlayerActivity)this.target;
                String string = (String)this.extra;

                int defaultIndex = LivePlayerActivity.DEFAULT_INDEX;
                DialogBuilder builder = new DialogBuilder(playerActivity);
                DialogParams params = builder.params;

                    params.cancelable = true;
                    params.message = string;
                    builder.positiveButton("",
                                    new CancelDialogListener(4));
                    builder.create().getButton(-1).requestFocus();


                break;
        }

    }
}
