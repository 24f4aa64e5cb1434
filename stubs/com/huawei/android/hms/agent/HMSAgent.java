// Stand-in for HMS (Huawei Mobile Services, not to be had here): HMSAgent, the entry to its connection,
// update check, sign-in and payment. Sign-in answers with the account signed in on this device, which the
// example or a test sets, and with 13, the user's cancel, while there is none. Billing answers unpaid
// (30000, the user left the payment), and so does the order query, unless a test's own call has set the
// next answer. Every call before init answers NOT_INIT.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

public final class HMSAgent {
    public static final int NOT_INIT = -1000;
    public static final int SIGN_IN_CANCELED = 13;
    public static final int PAY_CANCELED = 30000;

    private static Application application;

    public static boolean init(Application app) {
        application = app;
        return app != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        // Answers at once on the caller's thread: 0 after init with an activity, otherwise
        // NOT_INIT.
        handler.onConnect(application != null && activity != null ? 0 : NOT_INIT);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(application != null && activity != null ? 0 : NOT_INIT);
    }

    public static final class Hwid {
        private static int signInCode = SIGN_IN_CANCELED;
        private static SignInHuaweiId account;

        /** What signing in on this device gives: 0 with the account, or a failure code; the example and tests set it. */
        public static void setSignInResult(int code, SignInHuaweiId deviceAccount) {
            signInCode = code;
            account = deviceAccount;
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            if (application == null) {
                handler.onResult(NOT_INIT, null);
            } else {
                handler.onResult(signInCode, signInCode == 0 ? account : null);
            }
        }

        public static void signOut(SignOutHandler handler) {
            // Also resets the device account, so the next signIn answers 13 until setSignInResult
            // runs again.
            setSignInResult(SIGN_IN_CANCELED, null);
            handler.onResult(0, new SignOutResult());
        }
    }

    public static final class Pay {
        private static Object lastRequest;
        private static int answerCode = PAY_CANCELED;
        private static Object answer;
        private static int lastCode;

        /** The next payment or order query answers this; only a test's own call sets it. */
        public static void setNextAnswer(int code, Object result) {
            answerCode = code;
            answer = result;
        }

        /** The last PayReq, ProductPayRequest or OrderRequest asked for. */
        public static Object getLastRequest() {
            return lastRequest;
        }

        public static void pay(PayReq request, PayHandler handler) {
            Object result = ask(request);
            // A result set by a test must be a PayResultInfo, or this cast throws.
            handler.onResult(lastCode, (PayResultInfo) result);
        }

        public static void productPay(ProductPayRequest request, ProductPayHandler handler) {
            Object result = ask(request);
            handler.onResult(lastCode, (ProductPayResultInfo) result);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            Object result = ask(request);
            if (result == null) {
                // With no result set, the handler still gets an OrderResult carrying the same
                // code, never null.
                OrderResult unpaid = new OrderResult();
                unpaid.returnCode = lastCode;
                unpaid.returnDesc = "order not paid";
                result = unpaid;
            }
            handler.onResult(lastCode, (OrderResult) result);
        }

        private static Object ask(Object request) {
            lastRequest = request;
            lastCode = application == null ? NOT_INIT : answerCode;
            Object result = application == null ? null : answer;
            // Each request consumes the set answer, even before init, so setNextAnswer serves one
            // call only.
            setNextAnswer(PAY_CANCELED, null);
            return result;
        }
    }
}
