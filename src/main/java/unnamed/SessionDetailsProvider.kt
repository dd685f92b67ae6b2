/*
 * Implements several interfaces in one class, with the kind field deciding which variant an
 * instance stands for. It also holds standalone helpers. One reads a Firebase installation token
 * and ID and returns empty strings on failure. Another copies byte ranges. A third reads package
 * signatures. The last runs migrations and gathers the failures of their cleanups.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Log
import com.google.firebase.installations.FirebaseInstallationsApi
import com.calnorel.brilevan.R
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.tasks.await

class FirebaseSessionsDetailsProvider : dw, is0, ss, e40, o30, uv2, ts2, ib3 {

  /** Selects which of the shared implementations this instance stands for. */
  @JvmField
  val kind: Int

  /**
   * Sets kind to 7 and evaluates several expressions whose results are discarded.
   */
  constructor() {
    kind = 7
    cp(16)
    oi2.a
    cn1()
  }

  constructor(config: bm0) {
    kind = 22
    CopyOnWriteArrayList<Any>()
  }

  constructor(kind: Int) {
    this.kind = kind
  }

  suspend fun createInstallationId(firebaseInstallations: FirebaseInstallationsApi): w21 {
    val authToken: String =
      try {
        // Passing false lets the SDK return a cached token; any failure yields an empty token
        // instead of an exception.
        firebaseInstallations.getToken(false).await().token
      } catch (exception: Exception) {
        Log.w("FirebaseSessions", "Error getting authentication token.", exception)
        ""
      }

    var firebaseInstallationId = ""
    try {
      // A failure or a null ID leaves the ID empty, so a w21 is always returned.
      val id: String? = firebaseInstallations.id.await()
      if (id != null) {
        firebaseInstallationId = id
      }
    } catch (exception: Exception) {
      Log.w("FirebaseSessions", "Error getting Firebase installation id .", exception)
    }

    return w21(firebaseInstallationId, authToken)
  }

  override fun b(bytes: ByteArray, offset: Int, length: Int): ByteArray {
    // The end index is exclusive: offset 2 and length 3 copy indices 2 to 4. An end past the array
    // pads with zeros.
    return Arrays.copyOfRange(bytes, offset, length + offset)
  }

  @Throws(PackageManager.NameNotFoundException::class)
  fun getSigningSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
    // 64 is PackageManager.GET_SIGNATURES.
    return manager.getPackageInfo(packageName, 64).signatures
  }

  /**
   * Runs the migrations through [api], then every collected cleanup. Failures of the cleanups
   * are gathered and the first one is thrown with the others suppressed.
   */
  suspend fun runMigrations(migrations: List<*>, api: s80) {
    val cleanups = ArrayList<suspend () -> Unit>()
    api.a(vo(migrations, cleanups, null))

    var failure: Throwable? = null
    // Every cleanup runs even after earlier ones fail: if the second and third fail, the second is
    // thrown and the third is suppressed on it.
    for (cleanup in cleanups) {
      try {
        cleanup()
      } catch (exception: Throwable) {
        val previous = failure
        if (previous == null) {
          failure = exception
        } else {
          previous.addSuppressed(exception)
        }
      }
    }

    val error = failure
    if (error != null) {
      throw error
    }
  }

  override fun g(): Int {
    return R.id.view_tree_navigation_event_dispatcher_owner
  }

  override fun s(input: Any?): r84 {
    return ba0.H(true)
  }

  override fun toString(): String {
    return when (kind) {
      10 -> "Empty"
      else -> super.toString()
    }
  }

  companion object {
    @JvmField
    val INSTANCE = FirebaseSessionsDetailsProvider(0)

    @JvmField
    val SHARED_STATE = qd3()
  }
}
