/*
 * Holds one TermsOfServiceFetchTask reference, set at construction and exposed as a final field.
 */
package solreza.backend;

public final class TermsOfServiceFetchTaskHolder {
    public final TermsOfServiceFetchTask task;

    public TermsOfServiceFetchTaskHolder(TermsOfServiceFetchTask termsOfServiceFetchTask) {
        this.task = termsOfServiceFetchTask;
    }
}
