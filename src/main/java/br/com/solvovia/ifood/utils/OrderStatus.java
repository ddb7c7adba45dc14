package br.com.solvovia.ifood.utils;

public enum OrderStatus {
    REQUESTING,        // a ser confirmado
    APPROVED,    // em andamento (aprovado)
    CANCELED,
    NO_ORDER,
    DISPATCHED,
    AGENDED,

    PREPARING,
    SENDING,
    ARRIVED,
    APPROVED_NOW,
}
