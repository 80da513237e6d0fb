/*
 * Launches outward actions from one Context: a feedback email draft, a Custom Tab for a URL, the
 * store page, and a share chooser for the store link. Each method builds its Intent and starts it
 * at once on the stored context. The shared IntentFactory builds the chooser that shareApp uses.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.beltalia.michael.qrtools.R;

public final class AppActions {

    public static final IntentFactory factory = new IntentFactory();

    private final Context context;

    public AppActions(final Context context) {
        this.context = context;
    }

    // Uses false for useDarkTheme when bit 2 of mask is set
    public static void openWebPageDefault(
        final AppActions appActions,
        final String url,
        boolean useDarkTheme,
        final int mask,
        final Object object
    ) {
        // Example: mask 2 opens the page with useDarkTheme false whatever was passed, while mask 0
        // keeps the caller's value.
        if ((mask & 0x2) != 0) {
            useDarkTheme = false;
        }
        appActions.openWebPage(url, useDarkTheme);
    }

    public final void sendFeedbackEmail() {
        String subject = context.getString(R.string.feedback_email_subject, "6.9");
        String email = "feedback@mail.example";
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; recipient and
        // subject travel as extras.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent; the other launch methods here share this.
        context.startActivity(emailIntent);
    }

    public final void openWebPage(final String url, final boolean useDarkTheme) {
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
            .setShowTitle(useDarkTheme)
            .build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public final void openStoreListing() {
        Intent viewIntent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.qrtools")
        );
        context.startActivity(viewIntent);
    }

    public final void shareApp() {
        String shareText = context.getString(R.string.share_content_title_ph, context.getString(R.string.app_name));
        final String contentToShare = "https://play.google.com/store/apps/details?id=com.example.qrtools";
        Intent shareIntent = factory.createShareIntent(shareText, contentToShare);
        context.startActivity(shareIntent);
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * title serves both as EXTRA_TITLE and as the chooser heading; the returned Intent is the
         * chooser that wraps the ACTION_SEND intent.
         */
        public final Intent createShareIntent(final String title, final String content) {
            Intent sendIntent = new Intent();
            sendIntent.setType("text/plain");
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TITLE, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            Intent shareIntent = Intent.createChooser(sendIntent, title);
            return shareIntent;
        }
    }
}
