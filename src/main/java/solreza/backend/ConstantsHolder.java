/*
 * Final class that declares no fields, constants or methods.
 */
package solreza.backend;

public final class ConstantsHolder
{
}
