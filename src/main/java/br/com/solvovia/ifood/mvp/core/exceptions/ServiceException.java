package br.com.solvovia.ifood.mvp.core.exceptions;

/**
 * The error that a background task hands to its callback on the main thread.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
