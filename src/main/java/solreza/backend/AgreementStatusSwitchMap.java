/*
 * Table indexed by WebClmAgreementStatus ordinal: YES gives 1, NO gives 2, and any other constant
 * stays 0, the array default.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmAgreementStatus;

public abstract class AgreementStatusSwitchMap
{
	public static final int[] webClmAgreementStatusSwitchMap = new int[WebClmAgreementStatus.values().length];

	static
	{
		// Each entry is guarded on its own, so a constant missing at run time is skipped rather
		// than failing class initialization.
		try
		{
			webClmAgreementStatusSwitchMap[WebClmAgreementStatus.YES.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			webClmAgreementStatusSwitchMap[WebClmAgreementStatus.NO.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
