/*
 * Runs one of several deferred actions chosen by kind, casting target and argument to whatever
 * that action needs. Kind 0 forwards a ClientSession to the measurement service, and kind 1 writes
 * a length-prefixed byte array into a pipe. Kind 2 hands an AdTask to bl.f, and kind 3 reports a
 * playback error through U10.G. Kind 4 completes a sign-in by giving the account accessor and
 * scopes to the client connection. Any other kind passes a WorkHolder's reference to a
 * WorkHandler. The second constructor takes its arguments in a different order and puts the
 * Payload in target.
 */
package app.tasks;

import android.media.metrics.PlaybackErrorEvent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.U10;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.vo;

import adlog.AdLog;
import auth.SignInResult;
import common.AccessorProxy;
import common.AccountAccessor;
import common.AccountResponse;
import common.EventUtils;
import connection.ConnectionStatus;
import model.Payload;
import ref.RefHolder;
import runtime.AppInstance;
import signin.ClientConnection;
import signin.SignInHandler;
import util.IoUtils;
import work.WorkHandler;
import work.WorkHolder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable{

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object obj, int type, Object obj1){
        this.kind = type;
        this.target = obj;
        this.argument = obj1;
    }

    public DispatchTask(Object obj, Payload dst, int type){
        this.kind = type;
        this.target = dst;
        this.argument = obj;
    }

    @Override
    public final void run(){
        switch(kind){
            case 0:
                EventProcessor EP = (EventProcessor)this.argument;
                MeasurementServiceInterface service = EP.service;
                AppImpl app = (AppImpl) EP.app;
                // Without a bound service nothing is sent and afterSend is skipped.
                if(service == null){
                    Logger2 logger = app.logger;
                    AppImpl.requireService(logger);
                    logger.warn.log("Failed to send app backgrounded");
                    return;
                }
                try {
                    service.onSetMinimumSessionDuration((ClientSession) this.target);
                    // afterSend runs only when the service call returned normally; a
                    // RemoteException skips it and is only logged.
                    EP.afterSend();
                } catch (RemoteException e) {
                    Logger2 logger = app.logger;
                    AppImpl.requireService(logger);
                    logger.error.logWithValue(e, "Failed to send app backgrounded to the service");
                }
                break;
            case 1:
                ParcelFileDescriptor.AutoCloseOutputStream pipe = (ParcelFileDescriptor.AutoCloseOutputStream) this.target;
                byte[] bArr = (byte[])this.argument;
                DataOutputStream dataOutputStream = null;
                try{
                    // DataOutputStream writes the length as a four-byte big-endian int before the
                    // bytes, so a 3-byte array puts 7 bytes into the pipe and the reader knows how
                    // much follows.
                    dataOutputStream = new DataOutputStream(pipe);
                    dataOutputStream.writeInt(bArr.length);
                    dataOutputStream.write(bArr);
                }catch(IOException e){
                    AdLog.error("Error transporting the ad response", e);
                    AppInstance.instance.errorReporter.report("LargeParcelTeleporter.pipeData.1", e);
                }finally{
                    if(dataOutputStream == null){
                        IoUtils.closeQuietly(pipe);
                    }else{
                        IoUtils.closeQuietly(dataOutputStream);
                    }
                }
                break;
            case 2:
                al sharedInstance = bl.f;
                // Target and runnable are wrapped in an AdTask of kind 4 and run on bl.f instead
                // of on this thread.
                sharedInstance.execute(new AdTask((vo) this.target, 4, (Runnable) this.argument));
                break;
            case 3:
                PlaybackErrorEvent event = (PlaybackErrorEvent)this.argument;
                U10 ME = (U10)this.target;
                ME.G.reportPlaybackErrorEvent(event);
                break;
            case 4:
                SignInResult signInResponse = (SignInResult)this.target;
                ConnectionStatus connectionResult = signInResponse.connectionStatus;
                SignInHandler coordinator = (SignInHandler)this.argument;
                // A failed outer status goes straight to reportFailure; a successful one still
                // needs the account response's own status to succeed.
                if(connectionResult.isSuccess()){
                    AccountResponse response = signInResponse.accountResponse;
                    EventUtils.checkNotNull(response);
                    ConnectionStatus result2 = response.status;
                    if(!result2.isSuccess()){
                        String valueOf = String.valueOf(result2);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.connection.reportFailure(result2);
                        coordinator.client.disconnect();
                        // This path disconnects and breaks itself, so in every branch of kind 4
                        // the client is disconnected exactly once.
                        break;
                    }
                    ClientConnection apiManager = coordinator.connection;
                    IBinder iBinder = response.accessorBinder;
                    AccountAccessor iAccountAccessor = null;
                    if (iBinder != null) {
                        int i = AccountAccessor.Stub.ID;
                        // queryLocalInterface returns the accessor object itself when the binder
                        // lives in this process; otherwise the binder is wrapped in an
                        // AccessorProxy.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            iAccountAccessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            iAccountAccessor = new AccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    Set scopes;
                    if (iAccountAccessor != null && (scopes = coordinator.scopes) != null) {
                        apiManager.accessor = iAccountAccessor;
                        apiManager.scopes = scopes;
                        // Accessor and scopes are stored on the connection either way; connectWith
                        // is called now only if the connection is already ready.
                        if(apiManager.ready){
                            apiManager.apiClient.connectWith(iAccountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or missing scopes is reported as a failure with
                        // ConnectionStatus code 4.
                        apiManager.reportFailure(new ConnectionStatus(4));
                    }
                } else {
                    coordinator.connection.reportFailure(connectionResult);
                }
                coordinator.client.disconnect();
                break;
            default:
                // Covers every kind other than 0 to 4; requireNonNull throws NullPointerException
                // when the holder has no reference.
                AtomicReference reference = ((WorkHolder) this.target).reference;
                Objects.requireNonNull(reference);
                RefHolder holder = new RefHolder(reference);
                RequestCode code = new RequestCode(10);
                ((WorkHandler) this.argument).handle(holder, code);
        }
    }

}
