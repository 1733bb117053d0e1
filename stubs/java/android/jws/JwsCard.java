/*
 * Stand-in for the JWS kiosk ROM's card read: who read it, the card id and the raw bytes.
 */
package android.jws;

public class JwsCard {
    private final String provider;
    private final String cardId;
    private final byte[] receiveBuffer;

    public JwsCard(String provider, String cardId, byte[] receiveBuffer) {
        this.provider = provider;
        this.cardId = cardId;
        this.receiveBuffer = receiveBuffer;
    }

    public String GetProvider() {
        return provider;
    }

    public String GetCardID() {
        return cardId;
    }

    public byte[] GetReceiveBuffer() {
        return receiveBuffer;
    }
}
