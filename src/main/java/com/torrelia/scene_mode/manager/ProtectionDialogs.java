/*
 * Builds two bottom sheets through the shared DialogManager: one switches a ProtectionItem on or
 * off, the other picks a protection mode. Each inflates its layout and marks the current choice by
 * showing its check view and hiding the others. It then wires each option to dismiss and report
 * the choice to the ItemActionAdapter, and shows the view as a dismissable bottom sheet.
 */
package com.torrelia.scene_mode.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.scene_mode.AKeyProtectionActivity;
import com.torrelia.scene_mode.R;

import app.callback.ItemActionAdapter;

import protection.ProtectionItem;

public class ProtectionDialogs {

    /**
     * Shows bottom sheet to set IOT status.
     */
    public static void showIotOpenDialog(Activity activity, ProtectionItem item,
                                         ItemActionAdapter<ProtectionItem> adapter) {
        DialogManager manager = DialogManager.getInstance();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.iot_open_dialog_layout, null, false);
        TextView title = view.findViewById(R.id.iot_name);
        View isOpen = view.findViewById(R.id.iot_open_select);
        View isClose = view.findViewById(R.id.iot_close_select);
        // Captured once when the dialog opens; both click handlers compare against this starting
        // state.
        boolean isIotOpen = item.isOpen();
        if (isIotOpen) {
            isOpen.setVisibility(View.VISIBLE);
            isClose.setVisibility(View.GONE);
        } else {
            isClose.setVisibility(View.VISIBLE);
            isOpen.setVisibility(View.GONE);
        }
        title.setText(item.getName());
        view.findViewById(R.id.iot_open).setOnClickListener(v -> {
            item.setOpen(true);
            // changed is true only when the pick differs from the starting state. An item that
            // starts open gives setChanged(false) on open and setChanged(true) on close.
            item.setChanged(!isIotOpen);
            adapter.onItemSelected(item);
            manager.dismiss();
        });
        view.findViewById(R.id.iot_close).setOnClickListener(v -> {
            item.setOpen(false);
            item.setChanged(isIotOpen);
            adapter.onItemSelected(item);
            manager.dismiss();
        });
        // Cancel dismisses without touching the item or calling the adapter.
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> manager.dismiss());
        manager.showDismissableBottom(activity, view);
    }


    /**
     * Shows bottom sheet to set on protection mode.
     */
    public static void showModeDialog(Activity activity, String deviceId,
                                      ProtectionModeEnum currentMode,
                                      ItemActionAdapter<ProtectionModeEnum> adapter) {
        DialogManager manager = DialogManager.getInstance();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.mode_open_dialog_layout, null, false);
        ImageView home = view.findViewById(R.id.home_select);
        ImageView away = view.findViewById(R.id.away_select);
        ImageView removal = view.findViewById(R.id.removal_select);
        // A null mode, or any value other than these three, hides every check mark.
        if(currentMode == ProtectionModeEnum.HOME){
            home.setVisibility(View.VISIBLE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.GONE);
        }else if(currentMode == ProtectionModeEnum.AWAY){
            home.setVisibility(View.GONE);
            away.setVisibility(View.VISIBLE);
            removal.setVisibility(View.GONE);
        }else if(currentMode == ProtectionModeEnum.REMOVAL){
            home.setVisibility(View.GONE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.VISIBLE);
        }else{
            home.setVisibility(View.GONE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.GONE);
        }
        // Each mode choice dismisses first and then reports the chosen enum value.
        view.findViewById(R.id.home_view).setOnClickListener(v -> {
            manager.dismiss();
            adapter.onItemSelected(ProtectionModeEnum.HOME);
        });
        view.findViewById(R.id.away_view).setOnClickListener(v -> {
            manager.dismiss();
            adapter.onItemSelected(ProtectionModeEnum.AWAY);
        });
        view.findViewById(R.id.removal_view).setOnClickListener(v -> {
            manager.dismiss();
            adapter.onItemSelected(ProtectionModeEnum.REMOVAL);
        });
        Button closeButton = view.findViewById(R.id.cancel_btn);
        closeButton.setClickable(true);
        closeButton.performClick();
        closeButton.setOnClickListener(v -> manager.dismiss());
        // Opens AKeyProtectionActivity, passing the device id under the extra key "deviceId".
        view.findViewById(R.id.edit_mode_tv).setOnClickListener(v -> {
            manager.dismiss();
            Intent intent = new Intent(activity, AKeyProtectionActivity.class);
            intent.putExtra("deviceId", deviceId);
            activity.startActivity(intent);
        });
        view.findViewById(R.id.parent).setOnClickListener(v -> {

        });
        // Shown only after every listener is wired.
        manager.showDismissableBottom(activity, view);
    }
}
