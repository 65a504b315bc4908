/*
 * Base fragment that builds each screen as a vertical stack: a data-bound title bar on top of a
 * content view that the subclass supplies. It also gives subclasses shared helpers for back
 * navigation, dialogs, a loading indicator and runtime permissions. onActivityCreated caches the
 * fragment manager and screen size that onStart2, replaceFragment and showDialogThreeQuarters read
 * later, so those must run after it. onResume and onPause toggle the resumed flag, which decides
 * whether the permission tip opens. requestPermission stores the permission and callback that
 * onRequestPermissionsResult and the dialog buttons read.
 */
package com.torrelia.framwork.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.databinding.RootDialogBinding;
import com.torrelia.framwork.databinding.TitleLayoutBinding;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.ColorSpanUtils;
import com.torrelia.framwork.utiles.KdToast;
import v3.PageTracker;
import app.callback.ControlListener;
import app.callback.SimpleActionListener;

/**
 * Subclasses must supply the title data and the content view; onStart2 is the ControlListener
 * entry that closes the screen.
 */
public abstract class BaseFragment extends Fragment implements ControlListener {

    protected TextView titleText;

    /**
     * Read by the title layout through setTitleData(this). It is set only when createTitleStatus
     * returns non-null, so it stays empty while the bar is hidden.
     */
    public ObservableField<TitleStatus> titleStatus = new ObservableField<>();

    /**
     * Taken from getFragmentManager() in onActivityCreated and null before that, so onStart2 and
     * replaceFragment depend on that callback having run.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Pixel size of the default display, filled in onActivityCreated; both stay 0 until then, so
     * showDialogThreeQuarters would size its window to 0 before it.
     */
    public int screenWidth;
    public int screenHeight;

    private FragmentActivity activity;

    /**
     * Holds the most recent dialog from either show method; each show replaces it, and
     * dismissDialog and onDialogButtonClick close only this one.
     */
    public Dialog dialog;
    private ProgressDialog progressDialog;
    private String permission;

    private TitleLayoutBinding titleBinding;

    /**
     * True between onResume and onPause; the delayed permission-tip check reads it.
     */
    private boolean resumed;

    /**
     * Kept from the last requestPermission call and run on a grant; a newer request replaces it.
     */
    private SimpleActionListener permissionCallback;


    /**
     * Returns the activity given to setFragmentActivity, not getActivity(), and null if that
     * setter was never called.
     */
    public FragmentActivity getFragmentActivity() {
        if (activity != null) {
            return activity;
        }
        return null;
    }

    /**
     * create title view
     */
    private View createTitleView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because onCreateView adds the view to its own LinearLayout.
        titleBinding = DataBindingUtil.inflate(inflater, R.layout.title_layout, container, false);
        // The hook receives the subtitle view before createTitleStatus runs.
        onTitleViewCreated(titleBinding.titleSubText);
        TitleStatus titleStatus = createTitleStatus();
        ColorSpanUtils.scaleTextSize(titleBinding.titleText, titleBinding.titleText.getTextSize());
        // A null status hides the bar with GONE so it takes no space; the binding still gets this
        // fragment.
        if (titleStatus == null) {
            titleBinding.getRoot().setVisibility(View.GONE);
        } else {
            this.titleStatus.set(titleStatus);
        }
        // Because titleStatus is an ObservableField, later set calls update the bound title
        // without rebinding.
        titleBinding.setTitleData(this);
        return titleBinding.getRoot();
    }


    /**
     * Empty hook for subclasses.
     */
    public void onTitleViewCreated(TextView titleText) {
    }

    /**
     * create title data
     *
     * @return title data
     */
    public abstract TitleStatus createTitleStatus();

    /**
     * set activity
     */
    public void setFragmentActivity(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * Closes this screen. With no back-stack entries the host activity finishes; otherwise
     * popBackOrFinish pops one entry. The isAdded check skips the call when the fragment is
     * detached and getActivity would be null.
     */
    @Override
    public void onStart2() {
        if (isAdded()) {
            if (fragmentManager.getBackStackEntryCount() == 0) {
                getActivity().finish();
            } else {
                popBackOrFinish();
            }
        }
    }

    /**
     * Empty default for subclasses to override.
     */
    public void onRightClick() {

    }

    /**
     * Runs after onCreateView; the cached manager and display size are what the later helpers
     * read.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
        DisplayMetrics dm = new DisplayMetrics();
        // The default display's metrics are in pixels, e.g. widthPixels 1080 on a 1080-pixel-wide
        // screen.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * createContentView is called before the title is inflated, so it runs before
     * createTitleStatus and onTitleViewCreated. The root it receives is still empty, and the title
     * ends up first in the vertical order anyway.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View contentView = createContentView(root);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleView(inflater, container));
        root.addView(contentView);
        return root;
    }

    @Override
    public void onPause() {
        // Clearing resumed here stops the delayed permission tip from opening while the fragment
        // is off screen.
        super.onPause();
        resumed = false;
        // The class name pairs this end with the start reported in onResume.
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the one requestPermission uses. Only the first grant result is checked, and a
        // denial calls nothing.
        if (requestCode == 1) {
            if (permissions != null && permissions.length > 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.onAction();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        PageTracker.onPageStart(getClass().getName());
    }


    /**
     * replace fragment
     */
    public void replaceFragment(int replaceId, Fragment toFragment) {
        // Uses the manager cached in onActivityCreated. addToBackStack(null) lets a back press or
        // popBackOrFinish undo the swap, and commit() schedules the transaction instead of running
        // it at once.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(replaceId, toFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * create content view
     *
     * @return content view
     */
    protected abstract View createContentView(ViewGroup parent);

    /**
     * dismiss dialog
     */
    protected void dismissDialog() {
        // Closes only the latest dialog; the field keeps its reference afterwards.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * pop self
     */
    public void popBackOrFinish() {
        // Finishes the activity once the parent manager's fragment list is empty after the pop, so
        // an empty host is never left on screen. The pop detaches this fragment: its manager and
        // activity are taken before.
        FragmentManager manager = getParentFragmentManager();
        FragmentActivity activity = requireActivity();
        manager.popBackStackImmediate();
        if (manager.getFragments().size() < 1) {
            activity.finish();
        }
    }


    /**
     * set fragment statusBarColor
     */
    protected void setStatusBarColor2(int color) {
        // The color argument is a color resource id resolved through ContextCompat. On M and
        // newer, setSystemUiVisibility replaces any earlier flags with light-status-bar, which
        // draws dark icons, and layout-fullscreen, which lets content extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), color));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {

            Window window = getActivity().getWindow();
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared; this branch sets no light-icon flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(ContextCompat.getColor(getContext(), color));

        }
    }


    /**
     * show progressDialog
     */
    public void showProgressDialog(boolean cancelable) {
        // The dialog is built once and reused until dismissProgressDialog clears it. Its key
        // listener keeps the cancelable value of the call that built it, while setCancelable
        // follows each call. Example: built with true and later shown with false, back still
        // reaches onBackPress but no longer closes the dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> onLoadingKeyEvent(cancelable, dialog, keyCode, event));
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(getString(R.string.loading_label));
        // Showing on a finishing activity is skipped, and the instance is kept for the next call.
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Returning false leaves the key to the dialog's own handling, so back still cancels it when
     * cancelable. The key action is not checked, so one press reaches onBackPress for both the
     * down and the up event.
     */
    private boolean onLoadingKeyEvent(boolean cancelable, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            onBackPress();
        }
        return false;
    }

    /**
     * onBackPress
     */
    public void onBackPress() {

    }

    /**
     * dismiss progressDialog
     */
    public void dismissProgressDialog() {
        // When the dialog is not showing or the activity is finishing, nothing happens and the
        // instance is reused by the next showProgressDialog.
        if (progressDialog != null && progressDialog.isShowing() && (!getActivity().isFinishing())) {
            progressDialog.dismiss();
            // Clearing the field makes the next show build a fresh dialog whose listener captures
            // the new cancelable value.
            progressDialog = null;
        }
    }

    /**
     * request permission
     * <p>
     * if the permission isn't granted, request it and offer the permission settings page, otherwise execute onAction
     *
     * @param permission   to be eqested permission
     * @param tipMsg       permission request dialog tip message
     * @param onPermission require permission action
     */
    protected void requestPermission(String permission, String tipMsg, SimpleActionListener onPermission) {
        // Stored before the check so the result handler and the dialog buttons see this request; a
        // second call before the result arrives replaces both values.
        this.permission = permission;
        this.permissionCallback = onPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext().getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult filters on.
                requestPermissions(new String[]{permission}, 1);
                // The tip is posted 200 ms later on this thread's looper and opens only if the
                // fragment is still resumed at that moment.
                new Handler().postDelayed(() -> showPermissionDialogWhenResumed(tipMsg), 200);
            } else {
                // Already granted: the action runs synchronously inside this call.
                onPermission.onAction();
            }
        } else {
            // Below M, permissions are granted at install time, so the action runs at once.
            onPermission.onAction();
        }
    }

    private void showPermissionDialogWhenResumed(String tipMsg) {
        if (resumed) {
            showPermissionDialog(tipMsg);
        }
    }

    /**
     * show PermissionDialog
     */
    private void showPermissionDialog(String tipMsg) {
        // root_dialog_layout gets this MenuItemInfo through setDialogData, so each value must go
        // into the field that the layout binds for it.
        MenuItemInfo info = new MenuItemInfo();
        info.setSelected(true);
        info.setVisible(true);
        info.setEnabled(true);
        info.setDescription(getString(R.string.cancel_btn));
        info.setImageUrl(getString(R.string.goto_setting));
        // getColor yields a resolved color value, not a resource id.
        info.setSortOrder(getResources().getColor(R.color.color_007aff));
        info.setIconResId(getResources().getColor(R.color.color_007aff));
        info.setKey(getString(R.string.alert_title));

        // Both buttons go through onDialogButtonClick, which tells them apart by view id.
        info.setClickListener(view -> onDialogButtonClick(view));
        info.setTitle(tipMsg);
        // The three-quarter dialog is not cancelable, so the user has to pick a button.
        showDialogThreeQuarters(getContext(), info);
    }

    /**
     * show Dialog with margin
     */
    protected void showDialogWithMargin(Context context, MenuItemInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, null);
        // The new Dialog replaces the dialog field, so dismissDialog then closes this one.
        dialog = new Dialog(context, R.style.dialogNoBg);
        RootDialogBinding rootDialogBinding = DataBindingUtil.bind(view);
        rootDialogBinding.setDialogData(info);
        dialog.setCancelable(true);
        // The content view and the width are set on the dialog's window after show().
        dialog.show();
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int currentWidth = displayMetrics.widthPixels;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(rootDialogBinding.getRoot());
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The display is measured fresh here rather than through screenWidth. Example: at 1080 px,
        // if DensityUtils turns 50 dp into 150 px, the dialog is 930 px wide.
        layoutParams.width = currentWidth - DensityUtils.dipToPx(getContext(), 50);
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * show Dialog
     */
    protected void showDialogThreeQuarters(Context context, MenuItemInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, null);
        // Built with getContext() while the view comes from the context argument.
        // setCancelable(false) stops back presses and outside taps from closing it.
        dialog = new AlertDialog.Builder(getContext(), R.style.dialogNoBg).create();
        RootDialogBinding rootDialogBinding = DataBindingUtil.bind(view);
        rootDialogBinding.setDialogData(info);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Integer math on the width cached in onActivityCreated: 1080 * 3 / 4 = 810 px, and 1081
        // gives 3243 / 4 = 810 as well.
        layoutParams.width = screenWidth * 3 / 4;

        dialogWindow.setAttributes(layoutParams);
    }


    /**
     * dialog 点击事件
     */
    private void onDialogButtonClick(View view) {
        // Cancel only closes the dialog.
        if (view.getId() == R.id.cancel_btn) {
            dialog.dismiss();
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            }
        } else if (view.getId() == R.id.ok_btn) {
            // 去设置页面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the app-details settings screen at this app.
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            // Request code 10 tags the return from the settings screen; the dialog closes right
            // after the launch.
            startActivityForResult(intent, 10);
            dialog.dismiss();
        }
    }

    /**
     * Both toast helpers pass the resource id straight to KdToast.
     */
    public void showSuccessToast(int toastId) {
        KdToast.showSuccessToast(toastId);
    }

    public void showFailToast(int toastId) {
        KdToast.showFaildToast(toastId);
    }
}
