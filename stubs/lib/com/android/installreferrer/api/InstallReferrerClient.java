// Stand-in for the Play Install Referrer library's com.android.installreferrer.api.InstallReferrerClient
// (not served; Branch calls it on a first install). There is no Play Store service to bind to here, so
// a connection attempt reports SERVICE_UNAVAILABLE and no referrer details are ever available.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new NoStoreClient();
        }
    }

    private static final class NoStoreClient extends InstallReferrerClient {
        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            throw new RemoteException("not connected to an install referrer service");
        }
    }
}
