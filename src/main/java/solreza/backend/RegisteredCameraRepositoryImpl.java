/*
 * Reads registered cameras from the database.
 */
package solreza.backend;

import java.util.List;

public final class RegisteredCameraRepositoryImpl implements RegisteredCameraRepository {
    public final RegisteredCameraDao dao;
    public final RegisteredCameraMapper mapper;

    public RegisteredCameraRepositoryImpl(RegisteredCameraDao dao, RegisteredCameraMapper mapper) {
        this.dao = dao;
        this.mapper = mapper;
    }

    /**
     * Selects every RegisteredCameraEntity whose IS_DELETED flag is false, ordered by
     * REGISTERED_ORDER, and returns the rows as a raw list.
     */
    public final List findAll() {
        DbProperties.Column[] columns = new DbProperties.Column[0];
        DbQuery.Select select = new DbQuery.Select(columns);
        // The flag is compared to Boolean.FALSE with eq, so only rows whose flag equals false are
        // returned.
        DbQuery.Where where = new DbQuery.From<>(select, RegisteredCameraEntity.class).where(RegisteredCameraEntityTable.IS_DELETED.eq(Boolean.FALSE));
        where.orderBy(RegisteredCameraEntityTable.REGISTERED_ORDER, true);
        return where.queryList();
    }
}
