package com.obmebex.sdkall.response;

/**
 * The check-token reply: its data echoes the request's args, with the platform's timestamp and
 * sign for the game page.
 */
public class LoginResponse extends Response {
    private final Data data;
    private final String timestamp;
    private final String sign;

    /**
     * Built only when the reply had data, and the code is kept even when it is nonzero.
     */
    public LoginResponse(int code, String message, String args, String timestamp, String sign) {
        super(code, message);
        // Data wraps only args. The timestamp and sign stay on the response itself.
        this.data = new Data(args);
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public Data getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public static class Data {
        private final String args;

        Data(String args) {
            this.args = args;
        }

        public String getArgs() {
            return args;
        }
    }
}
