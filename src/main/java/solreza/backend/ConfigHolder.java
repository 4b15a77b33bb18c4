/*
 * Keeps one SessionHolder4 source, fixed at construction.
 */
package solreza.backend;

public final class ConfigHolder
{
	public final SessionHolder4 source;

	public ConfigHolder(SessionHolder4 source)
	{
		this.source = source;
	}
}
