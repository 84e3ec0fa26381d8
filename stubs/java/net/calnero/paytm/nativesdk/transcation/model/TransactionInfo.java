/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): result of a transaction: resultInfo (status, code, message) and the gateway's txnInfo. */
package net.calnero.paytm.nativesdk.transcation.model;

public class TransactionInfo {
    private final ResultInfo resultInfo;
    private final Object txnInfo;

    public TransactionInfo(ResultInfo resultInfo, Object txnInfo) {
        this.resultInfo = resultInfo;
        this.txnInfo = txnInfo;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public Object getTxnInfo() {
        return txnInfo;
    }

    public static class ResultInfo {
        private final String resultStatus;
        private final String resultMsg;

        public ResultInfo(String resultStatus, String resultCode, String resultMsg) {
            this.resultStatus = resultStatus;
            this.resultMsg = resultMsg;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResultMsg() {
            return resultMsg;
        }
    }
}
