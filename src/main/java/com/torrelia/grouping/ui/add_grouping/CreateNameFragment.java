/*
 * Lets the user enter a group name, either for a new group or to rename an existing one, and then
 * returns to the main screen. Arguments give the group uuid and, when renaming, the current name;
 * an empty current name marks a new group. On confirm, a new group is first saved through
 * GroupSaveListener. Then every stored LocalDataGroupBean row with that uuid gets the name, an
 * event is posted and CareMainActivity is started with the uuid. The text field gets emoji filters
 * and a clear icon, and a touch on that icon empties the field.
 */
package com.torrelia.grouping.ui.add_grouping;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.CreateNameFragmentBinding;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.utiles.EmojiFilter;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import event.BuyEvent;
import listener.GroupSaveListener;

public class CreateNameFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {


    private CreateNameFragmentBinding binding;
    public String groupName;
    private InputMethodManager inputMethodManager;
    private String uuid;
    private GroupSaveListener saveListener;
    /**
     * Name passed in when renaming; null or empty means a new group is being created.
     */
    private String originalName;

    @Override
    protected View createContentView(ViewGroup container) {
        uuid = getArguments().getString("uuid");
        originalName = getArguments().getString("groupName");
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.create_name_fragment, container, false);
        // New groups get the next-step label, renames the OK label.
        if (TextUtils.isEmpty(originalName)) {
            binding.confirmButton.setText(getResources().getString(com.hm.adbase.R.string.next_step));
        } else {
            binding.confirmButton.setText(getResources().getString(com.hm.base.R.string.ok_btn));
        }
        if (!TextUtils.isEmpty(originalName)) {
            groupName = originalName;
        }
        binding.setAddGroupingHandler(this);
        binding.nameEdit.setOnTouchListener(this);
        // The filters are applied once here and again on every text change in onTextChanged.
        EmojiFilter.applyBasicFilters(binding.nameEdit);
        binding.nameEdit.addTextChangedListener(this);
        return binding.getRoot();
    }

    @Override
    public TitleStatus createTitleStatus() {
        TitleStatus status = new TitleStatus();
        status.setTitle(getResources().getString(com.hm.adbase.R.string.create_group));
        status.setBackVisible(true);
        status.setRightText(getString(com.hm.adbase.R.string.next_step));
        return status;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EmojiFilter.applyBasicFilters(binding.nameEdit);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear icon at the right end only while there is text; onTouch relies on that
        // drawable being present.
        if (!TextUtils.isEmpty(s.toString())) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.xx);
            binding.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            binding.nameEdit.setCompoundDrawablePadding(4);
        } else {
            binding.nameEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        // An empty groupName stops here with a toast, before anything is saved.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(getResources().getString(com.hm.adbase.R.string.please_int_group_name));
            return;
        }
        // Saving must run before the update below, because updateAll only changes rows that
        // already exist for this uuid.
        if (null != saveListener && TextUtils.isEmpty(originalName)) {
            saveListener.onSaveGroup();
        }
        // A rename to the same name skips the database write; a new group always reaches it, since
        // a non-empty name never equals an empty originalName.
        if (!groupName.equals(originalName)) {
            ContentValues values = new ContentValues();
            values.put("groupname", groupName);
            LitePal.updateAll(LocalDataGroupBean.class
                    , values, "uuid = ?", uuid);
        }
        EventBus.getDefault().post(new BuyEvent<>(1013));
        Intent intent = new Intent(getContext(), CareMainActivity.class);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for the activity's window when the fragment is destroyed.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is present only while
        // the field has text.
        Drawable drawable = binding.nameEdit.getCompoundDrawables()[2];
        if (drawable == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Example: a width of 300, right padding of 10 and a 24-pixel icon give a hit zone of x
        // above 266. Returning false lets the field still handle the touch itself.
        if (event.getX() > binding.nameEdit.getWidth() - binding.nameEdit.getPaddingRight() - drawable.getIntrinsicWidth()) {
            binding.nameEdit.setText("");
        }
        return false;
    }

    /**
     * Set by AddedGroupFragment for a new group; when it is null, onClick skips the save step.
     */
    public void setSaveListener(GroupSaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
