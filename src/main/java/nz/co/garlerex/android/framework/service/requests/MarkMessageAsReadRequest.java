/*
 * Names one member message by session, recognition and message id.
 */
package nz.co.garlerex.android.framework.service.requests;

public class MarkMessageAsReadRequest {
    public String UserSessionId;
    public int RecognitionId;
    public int MessageId;
    public boolean MarkResponded;
}
