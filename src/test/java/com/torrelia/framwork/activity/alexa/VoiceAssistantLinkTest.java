package com.torrelia.framwork.activity.alexa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torrelia.framwork.databinding.CareViewerproLinkAmazonBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Await;
import standin.Cloud;
import standin.WithWebStandIn;
import standin.Http;

/** Linking the account to a voice assistant, on the vendor web server (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantLinkTest extends WithWebStandIn {
    @Test
    public void allowingTheAssistantsCodeLinksTheAccountOnce() throws Exception {
        String token = Cloud.logIn();
        // the assistant's sign-in page, as the browser shows it, hands its code back in the app link
        Matcher link = Pattern.compile("href=\"([^\"]*/applink/[^\"]*)\"").matcher(Http.get(web.httpsBase() + "alexa/authorize?state=s1"));
        assertTrue(link.find());
        Uri appLink = Uri.parse(link.group(1));

        AlexaGemagtigActivity page = allow(appLink);
        Await.until("the link", page::isFinishing);
        assertTrue(web.isVoiceLinked(token));

        // the code is good once: another account can't link with it, and its page stays
        String other = Cloud.logIn();
        AlexaGemagtigActivity again = allow(appLink);
        Await.until("the answer", () -> web.hits("alexa/linkAlexaAccount") == 2);
        assertFalse(again.isFinishing());
        assertFalse(web.isVoiceLinked(other));
    }

    private static AlexaGemagtigActivity allow(Uri appLink) {
        AlexaGemagtigActivity page = Robolectric.buildActivity(AlexaGemagtigActivity.class,
                new Intent(Intent.ACTION_VIEW, appLink)).setup().get();
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        CareViewerproLinkAmazonBinding binding = DataBindingUtil.getBinding(root);
        binding.actionButton.performClick();
        return page;
    }
}
