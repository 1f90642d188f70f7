/*
 * Declares shadows that Robolectric uses in place of its own for TabActivity, TabHost and TabSpec,
 * and one for the sandbox authority. The three empty shadows override nothing, so every call
 * reaches the real framework methods. The fourth returns false whatever context or intent it gets,
 * so tab content activities are started in-process.
 */
package jaltatia.exeremover;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes are fakes that start no tab content: these empty
 * ones put the framework's code back, and LocalActivityManager then asks the SDK sandbox
 * authority, which answers that no intent is a sandbox activity's. Named in robolectric.properties.
 */
public final class FrameworkShadows {

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class SandboxAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
