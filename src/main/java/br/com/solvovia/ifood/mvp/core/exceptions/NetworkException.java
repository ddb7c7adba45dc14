package br.com.solvovia.ifood.mvp.core.exceptions;

/**
 * A request to the web service failed or gave no usable answer.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
