/*
 * Shows up to four stored profiles with their pictures and names, read from SharedPreferences, and
 * lets the user select, rename, edit or create one. The constructor flag picks between two
 * layouts. Initial mode adds a default label, fade animations, focus listeners and a background
 * carousel. The other mode shows edit buttons and an account panel with user and expiration values
 * decrypted by an AES key held in the keystore. onCreateView must run before the other methods,
 * because it inflates the root view and binds the fields they use. Click and focus listeners
 * receive this fragment and a numeric code that selects their action.
 */
package live.onlyp.hypersonic;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

import javax.crypto.SecretKey;

import crypto.AesHelper;
import crypto.KeyStoreHelper;
import live.onlyp.qcompdp.R;
import util.Checks;

public class ProfileFragment extends Fragment {
  /**
   * Fixed at construction. The no-argument constructor sets false, and that is the mode a fragment
   * recreated by the system through that constructor gets.
   */
  public final boolean initialMode;

  /**
   * Set in onCreateView and null before it. getProfileDrawable, updateProfileIcon and
   * showRenameDialog all take their context from this view.
   */
  public View rootView;

  public LinearLayout profileInfoLayout;
  public TextView userText;
  public TextView profile1Label;
  public TextView profile2Label;
  public TextView profile3Label;
  public TextView profile4Label;
  public TextView defaultLabel;
  public TextView createProfileLabel;
  /**
   * Bound in onCreateView. refreshProfiles and saveSelectedProfile read and write through it, so
   * neither can run earlier.
   */
  public SharedPreferences preferences;
  public String extraText;
  public ImageView profile1Image;
  public ImageView profile2Image;
  public ImageView profile3Image;
  public ImageView profile4Image;
  /**
   * Bound only in initial mode and left null otherwise.
   */
  public SliderView backgroundCarousel;

  public LinearLayout profile2Layout;
  public LinearLayout profile3Layout;
  public LinearLayout profile4Layout;
  public View createProfileView;

  public View selectProfile1Button;
  public View selectProfile2Button;
  public View selectProfile3Button;
  public View selectProfile4Button;
  /**
   * The edit buttons and editSpacer are bound only when initialMode is false, and stay null in
   * initial mode.
   */
  public View editProfile1Button;
  public View editProfile2Button;
  public View editProfile3Button;
  public View editProfile4Button;
  public View createProfileButton;
  public View editSpacer;
  public String profileName;

  public ProfileFragment() {
    this.initialMode = false;
  }

  public ProfileFragment(boolean initialMode) {
    this.initialMode = initialMode;
  }

  /**
   * Shows a rename dialog for one profile slot. When isTap is true the title is a fixed text.
   * Otherwise the profile index is appended to a different title, so index 3 yields that title
   * followed by 3.
   */
  public final void showRenameDialog(final int profileIndex, final boolean isTap) {
    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(rootView.getContext());
    if (isTap) {
      builder.setTitle(Checks.decode(new byte[] {}));
    } else {
      builder.setTitle(Checks.decode(new byte[] {}) + profileIndex);
    }
    // the fragment's cached layout inflater, created on first use
    LayoutInflater inflater = getLayoutInflater();
    // The view is inflated with no parent because setView places it inside the dialog's own
    // container. Layout params declared on the XML root are therefore not applied.
    final View dialogView = inflater.inflate(R.layout.dialog_renameprofile, null);
    final Button saveButton = dialogView.findViewById(R.id.saveProfileNameButton);
    builder.setView(dialogView);
    // show() creates and displays the dialog and returns it. The save button is wired afterwards
    // because its listener is given this AlertDialog instance.
    final AlertDialog alertDialog = builder.show();

    saveButton.setOnClickListener(new SaveNameClickListener(this, dialogView, alertDialog));

    // On any dismissal, whether by saving or otherwise, control passes to ProfileImageDialog with
    // the same profile index and isTap flag.
    alertDialog.setOnDismissListener(new ProfileImageDialog(this, profileIndex, isTap));
  }

  /**
   * Reloads each slot's picture id and name and updates the four views. The picture defaults are 1
   * to 4, so an unset slot n shows picture n. Slot 1's name falls back to a non-null default,
   * while slots 2 to 4 fall back to null, and a null name hides that slot.
   */
  public final void refreshProfiles() {
    int profile1Pic =
        preferences.getInt(
            Checks.decode(new byte[] {}), 1);
    int profile2Pic =
        preferences.getInt(
            Checks.decode(new byte[] {}), 2);
    int profile3Pic =
        preferences.getInt(
            Checks.decode(new byte[] {}), 3);
    int profile4Pic =
        preferences.getInt(
            Checks.decode(new byte[] {}), 4);

    profile1Image.setImageDrawable(getProfileDrawable(profile1Pic));
    profile2Image.setImageDrawable(getProfileDrawable(profile2Pic));
    profile3Image.setImageDrawable(getProfileDrawable(profile3Pic));
    profile4Image.setImageDrawable(getProfileDrawable(profile4Pic));

    String profile1Name =
        preferences.getString(
            Checks.decode(new byte[] {}),
            Checks.decode(new byte[] {}));
    String profile2Name =
        preferences.getString(
            Checks.decode(new byte[] {}), null);
    String profile3Name =
        preferences.getString(
            Checks.decode(new byte[] {}), null);
    String profile4Name =
        preferences.getString(
            Checks.decode(new byte[] {}), null);

    profile1Label.setText(profile1Name);
    // In initial mode, a first profile whose name is exactly the literal default text is shown in
    // defaultLabel in place of profile1Label.
    if (profile1Name.equals("Seu perfil") && initialMode) {
      defaultLabel.setText(profile1Name);
      profile1Label.setVisibility(View.GONE);
      defaultLabel.setVisibility(View.VISIBLE);
    } else {
      // defaultLabel is bound only in initial mode, so both branches touch it only when
      // initialMode is true.
      if (initialMode) {
        defaultLabel.setVisibility(View.GONE);
      }
      profile1Label.setVisibility(View.VISIBLE);
    }

    if (profile2Name == null) {
      profile2Layout.setVisibility(View.GONE);
    } else {
      profile2Layout.setVisibility(View.VISIBLE);
      profile2Label.setText(profile2Name);
    }

    if (profile3Name == null) {
      profile3Layout.setVisibility(View.GONE);
    } else {
      profile3Layout.setVisibility(View.VISIBLE);
      profile3Label.setText(profile3Name);
    }

    if (profile4Name == null) {
      profile4Layout.setVisibility(View.GONE);
    } else {
      profile4Layout.setVisibility(View.VISIBLE);
      profile4Label.setText(profile4Name);
    }

    // The create entry stays visible while any of slots 2 to 4 is empty. For example, with only
    // slot 4 unnamed it is shown, and with all three named it is hidden.
    if (profile2Name == null || profile3Name == null || profile4Name == null) {
      createProfileView.setVisibility(View.VISIBLE);
    } else {
      createProfileView.setVisibility(View.GONE);
    }
  }

  /**
   * Maps picture ids 2 to 12 to their drawables. The value 1 and any other value, including 0,
   * negatives or 13 and above, fall back to profile_1.
   */
  public final Drawable getProfileDrawable(int pic) {
    switch (pic) {
      case 2:
        return rootView.getContext().getDrawable(R.drawable.profile_2);
      case 3:
        return rootView.getContext().getDrawable(R.drawable.profile_3);
      case 4:
        return rootView.getContext().getDrawable(R.drawable.profile_4);
      case 5:
        return rootView.getContext().getDrawable(R.drawable.profile_5);
      case 6:
        return rootView.getContext().getDrawable(R.drawable.profile_6);
      case 7:
        return rootView.getContext().getDrawable(R.drawable.profile_7);
      case 8:
        return rootView.getContext().getDrawable(R.drawable.profile_8);
      case 9:
        return rootView.getContext().getDrawable(R.drawable.profile_9);
      case 10:
        return rootView.getContext().getDrawable(R.drawable.profile_10);
      case 11:
        return rootView.getContext().getDrawable(R.drawable.profile_11);
      case 12:
        return rootView.getContext().getDrawable(R.drawable.profile_12);
      default:
        return rootView.getContext().getDrawable(R.drawable.profile_1);
    }
  }

  /**
   * Puts the selected profile's picture on the host activity's profileButton. The selected profile
   * number defaults to 1. The picture key is built by placing that number between two fixed
   * strings. If that key is unset, the number itself is used as the picture id, so profile 3 with
   * no stored picture shows profile_3.
   */
  public final void updateProfileIcon() {
    ImageView profileButton_updateIcon =
        (ImageButton) requireActivity().findViewById(R.id.profileButton);
    SharedPreferences activeProfile_iconUpdate =
        rootView
            .getContext()
            .getSharedPreferences(
                Checks.decode(new byte[] {}), 0);
    int selectProfile_iconUpdate =
        activeProfile_iconUpdate.getInt(
            Checks.decode(new byte[] {}), 1);
    int profilePic_iconUpdate =
        activeProfile_iconUpdate.getInt(
            Checks.decode(new byte[] {})
                + selectProfile_iconUpdate
                + Checks.decode(new byte[] {}),
            selectProfile_iconUpdate);
    profileButton_updateIcon.setImageDrawable(getProfileDrawable(profilePic_iconUpdate));
  }

  /**
   * Stores the chosen profile number, then refreshes the header icon and shows the sidebar. The
   * host activity must be a MainActivity, or the cast throws ClassCastException.
   */
  public final void saveSelectedProfile(int profile) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(Checks.decode(new byte[] {}), profile);
    editor.apply();
    updateProfileIcon();
    ((MainActivity) requireActivity()).showSidebar();
  }

  /**
   * Bound only in non-initial mode, together with the rest of the account info panel.
   */
  public TextView expirationText;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // initialMode selects the layout. attachToRoot is false because the fragment manager attaches
    // the returned view to the container itself.
    rootView =
        inflater.inflate(
            initialMode ? R.layout.fragment_profile_page_initial : R.layout.fragment_profile_page,
            container,
            false);

    // Slot 1's layout is kept only as a local. refreshProfiles shows or hides slots 2 to 4 only,
    // so slot 1 stays visible.
    LinearLayout profile1Layout = rootView.findViewById(R.id.profile1);

    profile2Layout = rootView.findViewById(R.id.profile2);
    profile3Layout = rootView.findViewById(R.id.profile3);
    profile4Layout = rootView.findViewById(R.id.profile4);
    createProfileView = rootView.findViewById(R.id.createProfile);

    selectProfile1Button = rootView.findViewById(R.id.selectProfile1);
    selectProfile2Button = rootView.findViewById(R.id.selectProfile2);
    selectProfile3Button = rootView.findViewById(R.id.selectProfile3);
    selectProfile4Button = rootView.findViewById(R.id.selectProfile4);
    createProfileButton = rootView.findViewById(R.id.createProfileButton);

    profile1Image = rootView.findViewById(R.id.profile1Image);
    profile2Image = rootView.findViewById(R.id.profile2Image);
    profile3Image = rootView.findViewById(R.id.profile3Image);
    profile4Image = rootView.findViewById(R.id.profile4Image);

    // defaultLabel is looked up only for the initial layout, which is the only layout
    // refreshProfiles uses it with.
    if (initialMode) defaultLabel = rootView.findViewById(R.id.labelProfileDefault);
    profile1Label = rootView.findViewById(R.id.labelProfile1);
    profile2Label = rootView.findViewById(R.id.labelProfile2);
    profile3Label = rootView.findViewById(R.id.labelProfile3);
    profile4Label = rootView.findViewById(R.id.labelProfile4);
    createProfileLabel = rootView.findViewById(R.id.labelProfileCreate);

    if (!initialMode) {
      editProfile1Button = rootView.findViewById(R.id.editProfile1);
      editProfile2Button = rootView.findViewById(R.id.editProfile2);
      editProfile3Button = rootView.findViewById(R.id.editProfile3);
      editProfile4Button = rootView.findViewById(R.id.editProfile4);
      editSpacer = rootView.findViewById(R.id.createProfileEditSpacer);
    }

    if (!initialMode) {
      profileInfoLayout = rootView.findViewById(R.id.profilePageInfo);
      userText = rootView.findViewById(R.id.profileInfoUser);
      TextView userProviderText = rootView.findViewById(R.id.profileInfoProvider);
      expirationText = rootView.findViewById(R.id.profileInfoExpiration);

      profileInfoLayout.setVisibility(View.VISIBLE);
    }

    // A keystore key is generated if none exists yet, then fetched to decrypt the stored account
    // fields below.
    KeyStoreHelper appKey = new KeyStoreHelper(rootView.getContext());
    if (!appKey.hasKey()) appKey.generateKey(Checks.decode(new byte[] {}));
    SecretKey key = appKey.getKey(Checks.decode(new byte[] {}));

    AesHelper AES = new AesHelper();

    // Mode 0 is Context.MODE_PRIVATE. This preferences handle is kept in the field for
    // refreshProfiles and saveSelectedProfile.
    preferences =
        rootView
            .getContext()
            .getSharedPreferences(
                Checks.decode(new byte[] {}), 0);

    String user = preferences.getString(Checks.decode(new byte[] {}), null);
    String expiration =
        preferences.getString(
            Checks.decode(new byte[] {}), null);

    String background1 =
        preferences.getString(
            Checks.decode(new byte[] {}),
            Checks.decode(new byte[] {}));
    String background2 =
        preferences.getString(
            Checks.decode(new byte[] {}),
            Checks.decode(new byte[] {}));
    String background3 =
        preferences.getString(
            Checks.decode(new byte[] {}),
            Checks.decode(new byte[] {}));
    String background4 =
        preferences.getString(
            Checks.decode(new byte[] {}),
            Checks.decode(new byte[] {}));

    // Decryption runs only when both stored values are present. The text views exist only in
    // non-initial mode, so the decrypted values are displayed only there.
    if (user != null && expiration != null) {
      user = AES.decrypt(user, key);
      expiration = AES.decrypt(expiration, key);

      if (!initialMode) {
        userText.setText(user);
        expirationText.setText(expiration);
      }
    }

    if (initialMode) {
      Animation fadeOutSet = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out);
      Animation fadeOutTwoSet = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_02);

      // The four profile labels share one animation object, while the create label is given the
      // other.
      profile1Label.startAnimation(fadeOutTwoSet);
      profile2Label.startAnimation(fadeOutTwoSet);
      profile3Label.startAnimation(fadeOutTwoSet);
      profile4Label.startAnimation(fadeOutTwoSet);
      createProfileLabel.startAnimation(fadeOutSet);

      // Focus codes 0 to 3 go to the four select buttons in slot order, and 4 goes to the create
      // button.
      selectProfile1Button.setOnFocusChangeListener(new FocusAnimationListener2(this, 0));
      selectProfile2Button.setOnFocusChangeListener(new FocusAnimationListener2(this, 1));
      selectProfile3Button.setOnFocusChangeListener(new FocusAnimationListener2(this, 2));
      selectProfile4Button.setOnFocusChangeListener(new FocusAnimationListener2(this, 3));
      createProfileButton.setOnFocusChangeListener(new FocusAnimationListener2(this, 4));

      backgroundCarousel = rootView.findViewById(R.id.backgroundCarousel);

      backgroundCarousel.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION);

      // Each non-empty background string is appended in order, so the carousel holds between zero
      // and four images. An empty string skips that slot.
      ItemListAdapter itemListAdapter = new ItemListAdapter();
      ArrayList backgrounds = itemListAdapter.items;
      if (!background1.equals("")) {
        backgrounds.add(background1);
        itemListAdapter.notifyDataSetChanged();
      }
      if (!background2.equals("")) {
        backgrounds.add(background2);
        itemListAdapter.notifyDataSetChanged();
      }
      if (!background3.equals("")) {
        backgrounds.add(background3);
        itemListAdapter.notifyDataSetChanged();
      }
      if (!background4.equals("")) {
        backgrounds.add(background4);
        itemListAdapter.notifyDataSetChanged();
      }
      backgroundCarousel.setSliderAdapter(itemListAdapter);

      // (re)starts the carousel's automatic cycling
      backgroundCarousel.startAutoCycle();
    }

    // Runs only after every slot view and the preferences field are bound, since it reads both.
    refreshProfiles();

    if (!initialMode) {
      // Codes 4 to 7 go to the edit buttons for slots 1 to 4. Among the select buttons, slot 1
      // uses 8 and slots 2 to 4 use 0 to 2. The create button uses 3.
      editProfile1Button.setOnClickListener(new MainNavClickListener(this, 4));
      editProfile2Button.setOnClickListener(new MainNavClickListener(this, 5));
      editProfile3Button.setOnClickListener(new MainNavClickListener(this, 6));
      editProfile4Button.setOnClickListener(new MainNavClickListener(this, 7));
    }

    selectProfile1Button.setOnClickListener(new MainNavClickListener(this, 8));
    selectProfile2Button.setOnClickListener(new MainNavClickListener(this, 0));
    selectProfile3Button.setOnClickListener(new MainNavClickListener(this, 1));
    selectProfile4Button.setOnClickListener(new MainNavClickListener(this, 2));
    createProfileButton.setOnClickListener(new MainNavClickListener(this, 3));

    // The edit controls are made visible only in non-initial mode, after their click listeners are
    // attached.
    if (!initialMode) {
      editProfile1Button.setVisibility(View.VISIBLE);
      editProfile2Button.setVisibility(View.VISIBLE);
      editProfile3Button.setVisibility(View.VISIBLE);
      editProfile4Button.setVisibility(View.VISIBLE);
      editProfile4Button.setVisibility(View.VISIBLE);
      editSpacer.setVisibility(View.VISIBLE);
    }

    // Initial focus goes to slot 1's select button, giving key or remote navigation a starting
    // point.
    selectProfile1Button.requestFocus();

    return rootView;
  }
}
