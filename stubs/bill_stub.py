#!/usr/bin/env python3
"""Stand-in for the four remote systems the reconciliation server fetches bills from.

The platform services, the payment centre, the hospital system (HIS) and the bank channel can't be
had here; this one program answers as all four from one JSON data file, filtering every request by
what it asks:

  POST /service/bill  {startTime, endTime, appCode, workServiceCode}  -> {"code":"1","data":[...serviceBills]}
  POST /pay/bill      {applyCode, billDate, payChannel}               -> {"code":"1","data":[...channelBills]}
  POST /his/orders    {startDate, endDate}                            -> {"checkFeeDataList":[...hisOrders]}
  POST /bank/orders   {tradeDate}                                     -> {"resultCode":"0000",...,"Records":{"Record":[...]}}

Times in the data file are local wall-clock "yyyy-MM-dd HH:mm:ss"; "{yesterday}" and "{yesterday8}"
in the file stand for yesterday as yyyy-MM-dd and yyyyMMdd.

Usage: python3 stubs/bill_stub.py [data.json] [port]   (defaults: stubs/bills.json, 18090)
"""
import datetime
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def load(path):
    yesterday = datetime.date.today() - datetime.timedelta(days=1)
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = text.replace("{yesterday}", yesterday.isoformat()).replace("{yesterday8}", yesterday.strftime("%Y%m%d"))
    return json.loads(text)


def wall_clock(value):
    """A request time as local 'yyyy-MM-dd HH:mm:ss': epoch millis, or ISO text read at its own offset."""
    if isinstance(value, (int, float)):
        moment = datetime.datetime.fromtimestamp(value / 1000)
    else:
        moment = datetime.datetime.fromisoformat(str(value).replace("Z", "+00:00"))
        if moment.tzinfo is not None:
            moment = moment.astimezone().replace(tzinfo=None)
    return moment.strftime("%Y-%m-%d %H:%M:%S")


def answer(path, req, data):
    if path == "/service/bill":
        start, end = wall_clock(req["startTime"]), wall_clock(req["endTime"])
        bills = [b for b in data.get("serviceBills", [])
                 if b.get("appCode") == req.get("appCode") and b.get("workServiceCode") == req.get("workServiceCode")
                 and start <= b.get("tradeTime", "") <= end]
        return {"code": "1", "data": bills}
    if path == "/pay/bill":
        bills = [b for b in data.get("channelBills", [])
                 if b.get("applyCode") == req.get("applyCode") and b.get("contrastDate") == req.get("billDate")
                 and b.get("payChannel") == req.get("payChannel")]
        return {"code": "1", "data": bills}
    if path == "/his/orders":
        orders = [o for o in data.get("hisOrders", [])
                  if req["startDate"] <= o.get("operDate", "")[:10] < req["endDate"]]
        return {"checkFeeDataList": orders}
    if path == "/bank/orders":
        orders = [o for o in data.get("bankOrders", []) if o.get("tradeTime", "")[:10] == req.get("tradeDate")]
        return {"resultCode": "0000", "resultMsg": "成功", "recordCount": str(len(orders)), "Records": {"Record": orders}}
    return None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        result = answer(self.path, json.loads(body or b"{}"), load(self.server.data_path))
        payload = json.dumps(result if result is not None else {"code": "0", "message": "not found"},
                             ensure_ascii=False).encode("utf-8")
        self.send_response(200 if result is not None else 404)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    here = os.path.dirname(os.path.abspath(__file__))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2]) if len(sys.argv) > 2 else 18090), Handler)
    server.data_path = sys.argv[1] if len(sys.argv) > 1 else os.path.join(here, "bills.json")
    print(f"bill stub on 127.0.0.1:{server.server_port} serving {server.data_path}", flush=True)
    server.serve_forever()
