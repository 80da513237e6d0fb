package app.repository;

import kotlin.jvm.functions.Function0;

import z2.o0_2;

/**
 * Deferred factory for the history paging source; each invoke reruns the name search with the
 * captured query.
 */
public final class SearchHistorySupplier implements Function0<o0_2> {
    public final HistoryRepository owner;
    public final String query;

    public SearchHistorySupplier(HistoryRepository historyRepository, String str) {
        this.owner = historyRepository;
        this.query = str;
    }

    @Override
    public final o0_2 invoke() {
        return HistoryRepository.searchPaged(owner, query);
    }
}
