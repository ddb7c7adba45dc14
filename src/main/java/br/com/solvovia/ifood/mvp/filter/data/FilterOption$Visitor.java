package br.com.solvovia.ifood.mvp.filter.data;

/**
 * Visitor over the two option kinds.
 */
public interface FilterOption$Visitor {
    public void visit(final FilterOption$Single singleOption);

    public void visit(final FilterOption$Multiple multipleOption);
}
