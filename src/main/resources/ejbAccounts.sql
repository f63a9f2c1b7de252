create table if not exists ejbAccounts (
  id varchar(64) not null primary key,
  bal double precision,
  type varchar(64)
);
