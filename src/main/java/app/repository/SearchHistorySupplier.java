/*
 * Function0 that the history Pager calls for each fresh PagingSource. Every call reruns
 * HistoryRepository.searchPaged with the repository and query fixed at construction.
 */
package app.repository;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

public final class SearchHistorySupplier implements Function0<PagingSource> {
    public final HistoryRepository owner;
    public final String query;

    public SearchHistorySupplier(HistoryRepository historyRepository, String str) {
        this.owner = historyRepository;
        this.query = str;
    }

    @Override
    public final PagingSource invoke() {
        return HistoryRepository.searchPaged(owner, query);
    }
}
