/*
 * Starts or stops a zoom by sending a ThreeIntParameterCommand whose parameters are the start/stop
 * value, the range value and the speed. It succeeds only on an OK response.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

// ズーム開始/停止コマンド
public class ZoomCommand extends PtpTransaction
{
	private StartStopState startStop;
	private ZoomRange zoomRange;
	private int speed;

	public ZoomCommand(PtpSession connection, StartStopState startStop, ZoomRange zoomRange, int speed)
	{
		super(connection);
		this.startStop = startStop;
		this.zoomRange = zoomRange;
		this.speed = speed;
	}

	public static Set supportedCodes()
	{
		return ThreeIntParameterCommand.getSupportedCodes();
	}

	@Override
	public void handleResponse(PtpPacket result)
	{
		if (result.getCode() == ResponseCodes.OK)
		{
			setSucceeded(true);
		}
	}

	@Override
	public PtpAction createCommand()
	{
		// Enum constants are sent by getValue, not by ordinal. Speed is passed as given with no
		// range check, and a null enum throws NullPointerException here.
		return new ThreeIntParameterCommand(getConnection(), startStop.getValue(), zoomRange.getValue(), speed);
	}

	public enum StartStopState
	{
		/**
		 * The sent values are set explicitly, so reordering the constants does not change what
		 * goes out.
		 */
		STOP(0),
		START(1);

		private final int value;

		StartStopState(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	public enum ZoomRange
	{
		// ズーム範囲
        UNKNOWN(0),
        WIDE(1), // ワイド側
        TELE(2); // テレ側

        private final int value;

		ZoomRange(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}
}
