/*
 * Abstract step that subclasses implement to reduce a peer's certificate list for a hostname,
 * throwing SSLPeerUnverifiedException when they cannot.
 */
package net.talrarel;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateCleaner {
  public abstract List<Certificate> cleanCertificates(
      List<? extends Certificate> list, String hostname) throws SSLPeerUnverifiedException;
}
