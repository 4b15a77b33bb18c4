/*
 * Holds a single TermsOfServiceRegistrationTask in a final public field.
 */
package solreza.backend;

public final class TermsOfServiceRegistrationTaskHolder {
  public final TermsOfServiceRegistrationTask delegate;
  
  public TermsOfServiceRegistrationTaskHolder(TermsOfServiceRegistrationTask delegate) {
    this.delegate = delegate;
  }
}
