/*
 * Each dispatch method reads the static observer under the class lock and posts a Runnable that
 * calls the matching callback on the observer's handler. The observer is copied into a final local
 * before posting, so an unregister that comes later does not stop a callback already posted.
 * Because all methods are static synchronized, register, unregister and dispatch never interleave
 * on the shared field.
 */
package com.dranetor.billing;

/**
 * Passes the market's answers from BillingService to the one registered observer. Answers that
 * arrive while none is registered are dropped.
 */
public class ResponseHandler {

	/**
	 * Set by register, which replaces any earlier observer without notice, and cleared by
	 * unregister.
	 */
	private static PurchaseObserver purchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		purchaseObserver = observer;
	}

	/**
	 * Only the registered observer can unregister itself; any other, null included, is ignored.
	 */
	public static synchronized void unregister(PurchaseObserver observer) {
		if (purchaseObserver == observer) {
			purchaseObserver = null;
		}
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					observer.onBillingSupported(supported);
				}
			});
		}
	}

	static synchronized void purchaseResponse(final Consts.PurchaseState purchaseState, final String itemId,
			final long purchaseTime, final String developerPayload) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					// The quantity is passed as 1 for every purchase.
					observer.onPurchaseStateChange(purchaseState, itemId, 1, purchaseTime, developerPayload);
				}
			});
		}
	}

	/**
	 * Java picks between this overload and the next by the request's type at compile time, so each
	 * request type reaches its own callback.
	 */
	static synchronized void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) {
			observer.post(new Runnable() {
				public void run() {
					observer.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}
}
