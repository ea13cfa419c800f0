/*
 * Shows a logo screen and, when the value read under SHOW_PRIVACY_PROTOCOL_1 is 1 or less, a modal
 * agreement dialog; otherwise it goes straight on to MainActivity. initViews sets the Compose
 * content first, then either sets the showPrivacyDialog state, which makes onInitCompose compose
 * the dialog, or calls navigateToMain. The dialog's text links open bundled HTML pages through
 * UIManager. The agree button stores 2 under the same key and calls navigateToMain, and the
 * disagree button just finishes the activity. navigateToMain is the only path to the storage scan,
 * the Umeng setup and MainActivity, and it always finishes this activity.
 */
package com.garvovex.photo.ui.activity

import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovex.photo.R
import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.databinding.ActivitySplashBinding
import com.garvovex.photo.manager.UIManager
import com.garvovex.photo.ui.theme.ContentPadding
import com.garvovex.photo.ui.theme.DialogCornerRadius
import com.garvovex.photo.ui.theme.LinkColor
import com.garvovex.photo.ui.theme.LogoSize
import com.garvovex.photo.ui.theme.LogoTopPadding
import com.garvovex.photo.ui.theme.ProtocolListHeight
import com.garvovex.photo.ui.theme.ProtocolTextSize
import com.garvovex.photo.ui.theme.SecondaryTextColor
import com.garvovex.photo.ui.theme.shadowColor
import com.garvovex.photo.ui.theme.ShadowHeight
import com.garvovex.photo.ui.theme.TitlePadding
import com.garvovex.photo.ui.theme.TitleTextSize
import com.garvovex.photo.utils.ImageUtils
import com.garvovex.photo.utils.MMKVUtils
import com.garvovex.photo.utils.UmengUtils
import com.garvovex.photo.widget.ConfirmView
import com.umeng.commonsdk.UMConfigure

/**
 * The UI is Compose content placed into binding.composeView, which sits inside the view-binding
 * layout this activity inflates.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Compose state read in onInitCompose. Because it is a mutableStateOf delegate, writing it
     * from initViews or the agree button recomposes the content, which adds or removes the dialog.
     * It starts false, so the first frame shows only the logo.
     */
    private var showPrivacyDialog by mutableStateOf(false)

    /**
     * Builds the agreement dialog: a title, a fixed-height scrolling text with two tappable links,
     * and agree and disagree buttons. It has no visibility check of its own; onInitCompose
     * composes it only while showPrivacyDialog is true, and it disappears once that flag is
     * cleared.
     */
    @Composable
    fun showPrivacyProtocolDialog() {
        // The empty dismiss handler means back presses and outside taps do nothing, so the dialog
        // can only be left through one of the two buttons below.
        Dialog(
            onDismissRequest = { }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(DialogCornerRadius)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(top = TitlePadding, bottom = TitlePadding),
                        text = getString(R.string.app_user_agreement_privacy_policy),
                        fontSize = TitleTextSize,
                        color = Color.Black
                    )

                    val listState = LazyListState()
                    // Fixes the text area to ProtocolListHeight, so long agreement text scrolls
                    // inside the dialog instead of pushing the buttons off screen. The
                    // ConstraintLayout lets the shadow Spacer overlap the bottom of the list.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(
                                start = ContentPadding,
                                end = ContentPadding
                            )
                            .fillMaxWidth()
                            .height(ProtocolListHeight)
                    ) {
                        val (content, bottomShadow) = createRefs()
                        LazyColumn(
                            state = listState,
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                                .constrainAs(content) {
                                    // Pinned to all four parent edges, so the list fills the whole
                                    // fixed-height box.
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                }
                        ) {
                            // A single item holds the whole annotated paragraph; the LazyColumn is
                            // used only to make that one long text scroll.
                            items(1) {
                                val context = this@SplashActivity
                                // Builds one string from five parts: a black intro, the linked
                                // user agreement title in 《》, a black joiner, the linked privacy
                                // policy title in 《》, and black closing text. The link parts are
                                // colored LinkColor and tagged, so the click handler can tell
                                // which one was tapped.
                                val usageAndPrivacyProtocol = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = Color.Black)) {
                                        append(context.getString(R.string.lj_thank_you))
                                    }
                                    // The annotation covers the text appended inside this style block
                                    withStyle(style = SpanStyle(color = LinkColor)) {
                                        pushStringAnnotation(
                                            tag = "onClickUserPrivacy",
                                            annotation = "user_privacy"
                                        )
                                        append("《${context.getString(R.string.lj_user_agreement)}》")
                                    }
                                    withStyle(style = SpanStyle(color = Color.Black)) {
                                        append("${context.getString(R.string.lj_and)}")
                                    }
                                    withStyle(style = SpanStyle(color = LinkColor)) {
                                        pushStringAnnotation(
                                            tag = "onClickPrivacy",
                                            annotation = "privacy"
                                        )
                                        append("《${context.getString(R.string.lj_privacy_policy)}》")
                                    }
                                    withStyle(style = SpanStyle(color = Color.Black)) {
                                        append(context.getString(R.string.lj_to_help_me))
                                    }
                                }

                                // ClickableText reports only the character offset that was tapped.
                                // The handler maps that offset back to a link by looking up tagged
                                // annotations at it.
                                ClickableText(
                                    text = usageAndPrivacyProtocol,
                                    onClick = { offset ->
                                        // We check if there is an annotation attached to the text
                                        // at the clicked position
                                        usageAndPrivacyProtocol.getStringAnnotations(
                                            tag = "onClickUserPrivacy",
                                            start = offset,
                                            end = offset
                                        ).firstOrNull()?.let {
                                            // When the onClickUserPrivacy tag is found at the
                                            // tapped offset, the bundled user_agreement.html asset
                                            // opens, titled with the user agreement string.
                                            UIManager.openWebPage(
                                                this@SplashActivity,
                                                "file:///android_asset/user_agreement.html",
                                                getString(R.string.lj_user_agreement)
                                            )
                                        }

                                        usageAndPrivacyProtocol.getStringAnnotations(
                                            tag = "onClickPrivacy",
                                            start = offset,
                                            end = offset
                                        ).firstOrNull()?.let {
                                            // This lookup is not an else branch of the first one;
                                            // it runs on every tap. A tap where neither tag is
                                            // found does nothing.
                                            UIManager.openWebPage(
                                                this@SplashActivity,
                                                "file:///android_asset/user_privacy.html",
                                                getString(R.string.lj_privacy_policy)
                                            )
                                        }
                                    },
                                    style = TextStyle(color = Color.Black, fontSize = ProtocolTextSize),
                                    modifier = Modifier.fillMaxHeight()
                                )
                            }

                        }
                        // Declared after the LazyColumn, so it is drawn on top of it. The gradient
                        // fades from shadowColor to white over the list's bottom edge.
                        Spacer(
                            modifier = Modifier
                                .height(ShadowHeight)
                                .fillMaxWidth()
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            shadowColor,
                                            Color.White
                                        )
                                    )
                                )
                                .constrainAs(bottomShadow) {
                                    // Anchored only to the bottom and the sides, so the Spacer
                                    // covers the last ShadowHeight of the list rather than sitting
                                    // below it.
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                }
                        )
                    }

                    // Agree stores 2 under SHOW_PRIVACY_PROTOCOL_1, then hides the dialog and
                    // hands off through navigateToMain. If getValue returns that stored 2 on a
                    // later launch, the <= 1 check in initViews fails and the dialog is skipped.
                    ConfirmView(
                        text = getString(R.string.user_privacy_guide_agree),
                        modifier = PaddingValues(
                            start = ContentPadding,
                            top = ContentPadding,
                            end = ContentPadding
                        ),
                        bgColor = Color.Black,
                        textColor = Color.White,
                        onClickListener = {
                            MMKVUtils.putValue(2, "SHOW_PRIVACY_PROTOCOL_1")
                            showPrivacyDialog = false
                            navigateToMain()
                        }
                    )

                    // Disagree closes the splash without writing the key or calling
                    // navigateToMain. Umeng is therefore never set up, and the same check in
                    // initViews decides again on the next launch.
                    ConfirmView(
                        text = getString(R.string.user_privacy_guide_disagree),
                        modifier = PaddingValues(
                            start = ContentPadding,
                            end = ContentPadding
                        ),
                        bgColor = Color.White,
                        textColor = SecondaryTextColor,
                        onClickListener = {
                            finish()
                        }
                    )

                }
            }
        }
    }

    /**
     * Runs the start-up work that waits for agreement, then replaces the splash with MainActivity.
     */
    fun navigateToMain() {
        // The external storage root is passed to ImageUtils.scanFile before any other step of the
        // hand-off.
        val file = Environment.getExternalStorageDirectory()
        ImageUtils.scanFile(this@SplashActivity, file)
        // Umeng logging is switched off before UmengUtils.initUmeng runs, so the setting is
        // already in place when initialization happens.
        UMConfigure.setLogEnabled(false);
        UmengUtils.initUmeng()
        // Calling finish() after startActivity removes the splash from the back stack, so pressing
        // back in MainActivity does not return here.
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    /**
     * Content is set before the check, so the logo shows on either path; when the flag is set,
     * recomposition adds the dialog to that same content.
     */
    override fun initViews() {
        binding.composeView.setContent { onInitCompose() }
        // The privacy dialog is shown until the user has agreed to it
        if (MMKVUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1") as Int <= 1) {
            // Example: a read of 1 gives 1 <= 1, so this branch sets the flag and the recomposed
            // content adds the dialog.
            showPrivacyDialog = true
        } else {
            // Example: a read of 2, as written by the agree button, gives 2 <= 1 false, so the
            // activity hands off at once without showing the dialog.
            navigateToMain()
        }
    }

    @Composable
    fun onInitCompose() {
        // The logo column is always composed; when the dialog is shown, it opens as a separate
        // window above it.
        Column {
            Image(
                painterResource(R.drawable.ic_garvovex_logo),
                null,
                Modifier
                    .padding(top = LogoTopPadding)
                    .size(LogoSize)
                    .align(alignment = Alignment.CenterHorizontally),
                contentScale = ContentScale.Crop
            )
        }
        // Reading showPrivacyDialog here subscribes this composable to it, so any change to the
        // flag re-runs this check.
        if (showPrivacyDialog) {
            showPrivacyProtocolDialog()
        }
    }
}
