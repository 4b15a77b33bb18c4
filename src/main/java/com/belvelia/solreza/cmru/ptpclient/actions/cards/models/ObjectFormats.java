/*
 * Maps object format codes, held as 16-bit shorts, to a small set of formats and back again.
 * convertObjectFormatCode returns one constant per listed code and UNDEFINED for any code not
 * listed. getObjectFormatCodes returns every code that maps to a constant, so MOV yields four
 * codes and UNDEFINED an empty array.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.cards.models;

public enum ObjectFormats {
	UNDEFINED(),
	ASSOCIATION(),
	RAW(),
	EXIF(),
	HEIF(),
	MOV(),
	TIFF(),
	JFIF();

	public static ObjectFormats convertObjectFormatCode(short objectFormatCode) {
		switch (objectFormatCode) {
			case (short) 0x3001:
				return ObjectFormats.ASSOCIATION;

			case (short) 0x3000:
				return ObjectFormats.RAW;

			case (short) 0x3801:
				return ObjectFormats.EXIF;

			case (short) 0x380d:
				return ObjectFormats.TIFF;

			case (short) 0x3808:
				return ObjectFormats.JFIF;

			// Codes above 0x7FFF need the (short) cast because, as int literals, they fall outside
			// the short range; they become negative short values.
			case (short) 0xb982:
			case (short) 0x300d:
			case (short) 0x300b:
			case (short) 0x300a:
				return ObjectFormats.MOV;

			case (short) 0xb200:
				return ObjectFormats.HEIF;
            default:
				return ObjectFormats.UNDEFINED;
        }
	}

	public short[] getObjectFormatCodes() {
		switch (this) {
			case ASSOCIATION:
				return new short[]{
						0x3001
				};

			case RAW:
				return new short[]{
						0x3000
				};

			case EXIF:
				return new short[]{
						0x3801
				};

			case TIFF:
				return new short[]{
						0x380d
				};

			case JFIF:
				return new short[]{
						0x3808
				};

			case MOV:
				return new short[]{
						0x300d, (short) 0xb982, 0x300b, 0x300a
				};

			case HEIF:
				return new short[]{
						(short) 0xb200
				};
        }
		return new short[]{
		};
	}
}
