/*
 * Task that returns a Boolean when called and also receives session listener callbacks.
 */
package solreza.ptpclient;

import java.util.concurrent.Callable;

public interface PtpTask extends Callable<Boolean>, PtpSessionListener {}
