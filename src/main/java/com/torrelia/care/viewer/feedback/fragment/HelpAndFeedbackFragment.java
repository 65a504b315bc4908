/*
 * Help page with two entries: one opens an email to support and the other swaps in
 * SendLogFragment. The app's page-function configuration decides which entries show. The layout
 * reaches onClick and sendFeedbackEmail through the fragment set on its binding.
 */
package com.torrelia.care.viewer.feedback.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.HelpAndFeedbackFragmentBinding;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;

import app.helper.PageFunctionHelper;

public class HelpAndFeedbackFragment extends BaseFragment implements View.OnClickListener {
    private HelpAndFeedbackFragmentBinding binding;

    @Override
    protected View createContentView(ViewGroup container) {
        binding = (HelpAndFeedbackFragmentBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.help_and_feedback_fragment, container, false);
        binding.setFeedbackFragment(this);
        PageFunctionModel config = PageFunctionHelper.getPageFunctionModel(getContext());
        // The FAQ flag controls the left entry and the send-log flag the right one; a hidden entry
        // is GONE, so it takes up no space.
        binding.layoutLeft.setVisibility(config.getHome().getFeedback().isFaq() ? View.VISIBLE : View.GONE);
        binding.layoutRight.setVisibility(config.getHome().getFeedback().isSendLog() ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public TitleStatus createTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setTitle(getString(R.string.device_help_feedback));
        titleStatus.setBackVisible(true);
        titleStatus.setNextStepVisible(false);
        return titleStatus;
    }

    public void sendFeedbackEmail() {
        String[] addr = {getResources().getString(R.string.service_email)};
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message carries text and a recipient but no attachment; the zip type only affects
        // which apps the chooser offers.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.log_collection_email_tips));
        intent.putExtra(Intent.EXTRA_EMAIL, addr);
        intent.setType("application/x-zip-compressed");
        Intent selector = Intent.createChooser(intent, getResources().getString(R.string.select_email_app));
        // NEW_TASK lets the chooser start as its own task.
        selector.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(selector);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.questions_feedback) {
            sendFeedbackEmail();
        } else if (view.getId() == R.id.send_log_layout) {
            // Replacing the content of the activity's fragment_view container puts SendLogFragment
            // in this fragment's place.
            replaceFragment(R.id.fragment_view, new SendLogFragment());
        }
    }
}
