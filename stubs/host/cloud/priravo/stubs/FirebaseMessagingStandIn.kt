// Stand-in for Firebase Cloud Messaging on the device, whose server cannot run here: a Robolectric
// shadow of FirebaseMessaging answering from one small state that a host sets and reads. Register
// the shadow with @Config(shadows = [...]); the app's default FirebaseApp is the host's to start.

package cloud.priravo.stubs

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** The device's FCM state: the token that FCM gives this app, and the topics subscribed. */
object FirebaseMessagingStandIn {
    /** The registration token that getToken answers; null answers none. */
    @Volatile var token: String? = null

    private val subscribed = ConcurrentHashMap.newKeySet<String>()

    /** The topics the program subscribed to. */
    val topics: Set<String> get() = subscribed

    fun reset() {
        token = null
        subscribed.clear()
    }

    internal fun subscribe(topic: String) = subscribed.add(topic)
}

/** FirebaseMessaging with auto-init on, its topics and token from the stand-in. */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    /**
     * Fixed to true here; the real method reads the app's stored setting and manifest.
     */
    @Implementation
    fun isAutoInitEnabled(): Boolean = true

    /**
     * Completes at once with no call to FCM, unlike the real method.
     */
    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> =
        Tasks.forResult<Void>(null).also { FirebaseMessagingStandIn.subscribe(topic) }

    @Implementation
    fun getToken(): Task<String?> = Tasks.forResult(FirebaseMessagingStandIn.token)

    companion object {
        private val messaging: FirebaseMessaging by lazy { Shadow.newInstanceOf(FirebaseMessaging::class.java) }

        @JvmStatic @Implementation
        fun getInstance(): FirebaseMessaging = messaging
    }
}
