package live.onlyp.hypersonic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class MainRunnable implements Runnable{
    public final int mode;
    public final MainActivity target;
    public MainRunnable(MainActivity mainActivity, int i) {
        mode = i;
        target = mainActivity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // The text update runs as a separate mode-1 runnable through runOnUiThread,
                // because views may only be touched on the UI thread.
                target.runOnUiThread(new MainRunnable(target, 1));
                // When clockUpdater is itself a mode-0 runnable, this repost repeats the tick
                // every 1000 ms.
                target.handler.postDelayed(target.clockUpdater, 1000L);
            }
            case 1 -> {
                // Format the current time as String
                SimpleDateFormat hoursFormat = new SimpleDateFormat("HH", Locale.getDefault());
                SimpleDateFormat minutesFormat = new SimpleDateFormat("", Locale.getDefault());
                // Each format call reads the time separately, so the hours and minutes can come
                // from instants a moment apart.
                String hoursText = hoursFormat.format(Calendar.getInstance().getTime());
                String minutesText = minutesFormat.format(Calendar.getInstance().getTime());

                // Update the TextViews
                target.clockHours.setText(hoursText);
                target.clockMinutes.setText(minutesText);
            }
            case 2 -> target.backgroundView.setImageDrawable(null);
            case 3 -> target.backgroundView.setImageDrawable(null);
            case 4 -> target.finish();
            case 5 -> target.finish();
            case 6 -> target.finish();
            case 7 -> target.finish();
            default -> target.finish();
        }
    }
}
