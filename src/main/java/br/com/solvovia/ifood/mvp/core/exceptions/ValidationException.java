package br.com.solvovia.ifood.mvp.core.exceptions;

/**
 * An operation was refused: invalid input, or the service answered with an error message.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
