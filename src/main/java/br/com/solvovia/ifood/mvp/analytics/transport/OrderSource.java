/*
 * Contract for sending one analytics event made of category, action and label.
 */
package br.com.solvovia.ifood.mvp.analytics.transport;

public interface OrderSource {
    void send(String category, String action, String label);
}
