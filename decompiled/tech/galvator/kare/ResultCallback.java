/*
 * Listener for both outcomes of a task, forwarding each with the stored target.
 */
package tech.galvator.kare;

import S2.c_2;

import S2.d_2;

/** Görev sonucu için başarı ve hata dinleyicisi. */
public final class ResultCallback implements d_2, c_2 {
    /**
     * Cast to Uyg on failure but to SettingsCallbackFunction on success.
     */
    public final Object target;

    public ResultCallback(final Object target) {
        this.target = target;
    }

    @Override
    public void b(Exception e) {
        ErpSayfaKt.reportScanError((Uyg) this.target, e);
    }

    @Override
    public void d(final Object result) {
        ErpSayfaKt.erpTaraCallback((SettingsCallbackFunction) this.target, result);
    }
}
