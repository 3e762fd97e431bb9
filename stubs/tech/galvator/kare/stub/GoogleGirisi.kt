// Stand-in for Google sign-in (the Credential Manager provider that Google Play services would be): a credential
// provider that answers a Google ID token credential for the e-mail address it is given (its id and its token text,
// as KareSunucu's POST /api/google/token expects). The tests and the start register it through Robolectric with
// kaydet(); the app's manifest and code never name it.
package tech.galvator.kare.stub

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.util.concurrent.Executor

class GoogleGirisi(@Suppress("UNUSED_PARAMETER") ctx: Context) : CredentialProvider {
    companion object {
        /** The account that the next sign-in answers with. */
        @Volatile var eposta = "ben@ornek.com"

        /** Makes androidx.credentials find this provider in the app's own package (shared/BUILD.md). */
        fun kaydet(ctx: Context, eposta: String = this.eposta) {
            this.eposta = eposta
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
            shadowOf(ctx.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = ctx.packageName
                name = GoogleGirisi::class.java.name
                applicationInfo = ctx.applicationInfo
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleGirisi::class.java.name) }
            })
        }
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
                                 callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) =
        executor.execute { callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(eposta).setIdToken(eposta).build())) }

    override fun onCreateCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
                                    callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) =
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
                                   callback: CredentialManagerCallback<Void?, ClearCredentialException>) =
        executor.execute { callback.onResult(null) }
}
